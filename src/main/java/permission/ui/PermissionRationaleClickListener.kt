/*
 * Handles the rationale dialog's positive button by asking the hosting activity, which must
 * implement PermissionRequester, to request the stored permission; any other activity raises an
 * AssertionError.
 */
package permission.ui

import android.content.DialogInterface

internal class PermissionRationaleClickListener(
    private val fragment: PermissionRationaleDialogFragment,
    private val permission: PermissionType
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment.requireActivity() as? PermissionRequester
            ?: throw AssertionError("Activities using PermissionRationaleDialogFragment need to implement PermissionUiHelper"))
            .requestPermission(permission)
    }


}
