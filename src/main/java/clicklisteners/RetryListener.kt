package clicklisteners

import android.view.View
import app.account.dialog.AiCheckDialog

// Lambda: AI check sheet "try again" after a failed check (kind 1): send the same prompt again
class RetryListener(private val dialog: AiCheckDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                dialog.showLoadingState()
                dialog.viewModel.doCheckEmail(dialog.prompt)
            }
        }
    }
}
