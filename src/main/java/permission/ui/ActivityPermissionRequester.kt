/*
 * Requests the contacts permission for a FragmentActivity, first showing a rationale dialog when
 * the platform reports one is due, and reports whether that permission is granted.
 */
package permission.ui

import android.content.pm.PackageManager
import app.logging.ErrorReporter
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

class ActivityPermissionRequester(private val activity: FragmentActivity) : PermissionRequester {

    fun showRationaleOrRequest() {
        val permission = PermissionType.READ_CONTACTS
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission)) {
            val dialogFragment = PermissionRationaleDialogFragment()
            // Passes the enum name, which the dialog turns back into a PermissionType with
            // valueOf.
            dialogFragment.arguments = bundleOf("permission" to permission.name)
            dialogFragment.show(activity.supportFragmentManager, "rationale")
        } else {
            requestPermission(permission)
        }
    }

    override fun requestPermission(permission: PermissionType) {
        ErrorReporter.logger.log("Requesting permission: ${permission.permission}")
        // The result reaches the activity's permission callback tagged with the type's
        // requestCode.
        ActivityCompat.requestPermissions(
            activity, arrayOf(permission.permission), permission.requestCode
        )
    }

    /**
     * Checks only READ_CONTACTS, whatever permission was requested.
     */
    fun isGranted(): Boolean {
        val permission = PermissionType.READ_CONTACTS
        return ContextCompat.checkSelfPermission(
            activity,
            permission.permission
        ) == PackageManager.PERMISSION_GRANTED
    }

}
