package clicklisteners

import android.view.View
import app.account.dialog.AiCheckDialog

// Lambda: AI check sheet "enter text" (kind 1): close the sheet so the user can write the mail first
class CloseListener(private val dialog: AiCheckDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> dialog.dismissAllowingStateLoss()
        }
    }
}
