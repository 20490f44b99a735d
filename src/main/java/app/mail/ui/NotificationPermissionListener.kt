/*
 * Handles the notification permission guide dialog for a message list fragment. Confirming logs a
 * click and requests permission. Cancelling or dismissing clears the fragment's shown flag and the
 * stored showing preference.
 */
package app.mail.ui

import android.content.DialogInterface

import app.eventlog.EventLogger
import app.notification2.NotificationPermissionDialog
import preferences.AppPrefs as PrefsHolder

class NotificationPermissionListener(private val owner: MessageListFragment
) : NotificationPermissionDialog.DismissCancelListener {

    override fun onConfirm() {
        EventLogger.logBundleEvent(null, "noti_per_guide_click")
        // Two or more stored refusals mark the request as limited: counts 0 or 1 pass false, and 2
        // passes true.
        val isLimit = PrefsHolder.get().prefs.getInt(
            "pref_notification_permission_refuse_count", 0) >= 2
        owner.requestNotificationPermission(isLimit, false)
    }

    override fun onCancel() {
        owner.notificationDialogShown = false
        // Only cancel refreshes the banner; dismiss does not.
        owner.updateNotificationBanner(true)
        PrefsHolder.get().prefs.edit()
            .putBoolean("pref_main_notification_permission_request_showing", false).apply()
    }

    override fun onDismiss(dialog: DialogInterface) {
        owner.notificationDialogShown = false
        PrefsHolder.get().prefs.edit()
            .putBoolean("pref_main_notification_permission_request_showing", false).apply()
    }
}
