package app.launcher.ui

import com.email.allmail.launcher.StartActivity
import permissions.NotificationPermissionHelper

/**
 * Usable as a () -> Unit that calls the helper's refresh for this activity.
 */
internal class ActivityRefreshAction(private val activity: StartActivity) : () -> Unit {
    override fun invoke() {
        NotificationPermissionHelper.refresh(activity)
    }
}
