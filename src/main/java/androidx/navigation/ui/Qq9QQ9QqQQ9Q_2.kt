package androidx.navigation.ui

import android.view.View
import app.account.dialog.AiCheckDialog

// Lambda: view clicks; kind picks the body
class Qq9QQ9QqQQ9Q_2(private val kind: Int, private val owner: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // AI check sheet "try again" on the no-network panel: check the same prompt again.
            1 -> {
                val dialog = owner as AiCheckDialog
                dialog.showLoadingState()
                dialog.viewModel.doCheckEmail(dialog.prompt)
            }
        }
    }
}
