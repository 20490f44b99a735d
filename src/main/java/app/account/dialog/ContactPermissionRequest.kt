/*
 * On confirmation, asks for READ_CONTACTS when the fragment is attached, the permission isn't
 * granted yet and the device runs API 23 or later; the answer reaches the fragment under request
 * code 230811.
 */
package app.account.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

// Lambda: request READ_CONTACTS permission when confirmed in dialog
class ContactPermissionRequest(private val fragment: LoginFragment) : ContactPermissionDialog.ConfirmListener {
    override fun onConfirm() {
        val stable = LoginFragment.isForeground
        // Without this check, requireContext below would throw on a detached fragment.
        if (fragment.context != null) {
            val permissionState = ContextCompat.checkSelfPermission(
                    fragment.requireContext(), Manifest.permission.READ_CONTACTS)
            if (permissionState != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),
                    230811
                )
            }
        }
    }
}
