package androidx.compose.ui.graphics.colorspace

import email.home.allmail.launcher.activity.MessageComposeActivity

// Lambda: shared result callback; kind picks the body and the class owner is cast to
class qQ999qQq9_2(private val owner: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            // AI check "apply": the improved text replaces the mail body being written.
            8 -> (owner as MessageComposeActivity).messageContentView.setText(text)
        }
    }
}
