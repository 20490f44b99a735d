package app.launcher.ui

import com.email.allmail.launcher.StartActivity
import permissions.NotificationPermissionHelper

/**
 * Usable as a () -> Unit that calls the helper's stop for this activity.
 */
internal class ActivityStopAction(private val activity: StartActivity) : () -> Unit {
    override fun invoke() {
        NotificationPermissionHelper.stop(activity)
    }
}
