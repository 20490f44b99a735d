package app.launcher.ui

import com.email.allmail.launcher.StartActivity
import permissions.NotificationPermissionHelper

/**
 * Usable as a () -> Unit that requests notification permission for this activity.
 */
internal class ActivityInitAction(private val activity: StartActivity) : () -> Unit {
    override fun invoke() {
        NotificationPermissionHelper.request(activity)
    }
}
