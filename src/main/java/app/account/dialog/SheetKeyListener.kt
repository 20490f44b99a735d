/*
 * Dismisses the given bottom sheet dialog when the back key is released and reports the event as
 * handled. Any other key, and the back key's press-down, returns false so default handling
 * continues.
 */
package app.account.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog

// Lambda: intercept back key press to dismiss dialog
class SheetKeyListener(bottomSheetDialog: BottomSheetDialog) : DialogInterface.OnKeyListener {
    private val dialog: Dialog = bottomSheetDialog

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        val stable = AiCheckDialog.stableParameter
        val isBack = keyCode == KeyEvent.KEYCODE_BACK
        if (isBack && event!!.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            return true
        }
        return false
    }
}
