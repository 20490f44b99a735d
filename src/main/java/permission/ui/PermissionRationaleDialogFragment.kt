/*
 * Builds an alert dialog explaining why a permission is needed, with title and message taken from
 * the PermissionType named in its arguments.
 */
package permission.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources3.StringResources

internal class PermissionRationaleDialogFragment() : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments ?: error("Arguments missing")
        // The string must be an exact enum name; valueOf throws on an unknown one, and a missing
        // key fails through error.
        val permission = arguments.getString("permission")?.let(PermissionType::valueOf)
            ?: error("Missing argument 'permission'")
        return AlertDialog.Builder(requireContext())
            .setTitle(permission.titleRes)
            .setMessage(permission.messageRes)
            .setPositiveButton(
                StringResources.okay_action,
                PermissionRationaleClickListener(this, permission)
            )
            .create()
    }

}
