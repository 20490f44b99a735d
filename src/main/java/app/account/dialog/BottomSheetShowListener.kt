/*
 * When the dialog is shown, expands its bottom sheet fully: inside a BottomSheetDialog it finds
 * the Material design_bottom_sheet frame and sets that frame's BottomSheetBehavior to
 * STATE_EXPANDED, while another dialog type or a missing frame leaves the sheet as it is.
 */
package app.account.dialog

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Lambda: set BottomSheetBehavior to expanded on dialog show
class BottomSheetShowListener(private val sheetOwner: AiCheckDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val stable = AiCheckDialog.stableParameter
        val dialog = (di as? BottomSheetDialog)
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
