package notification

import app.di2.Account2
import app.di2.AccountRepository
import app.notification2.NotificationCenter
import sharedpkg.PreferenceStore

/**
 * Checks mail when a push says there is some: syncs the given account, or every account when none
 * is given, and with [notify] shows notifications for the new mail.
 */
class MessageNotifier(
    private val accounts: AccountRepository,
    private val controller: PreferenceStore,
    private val notifications: NotificationCenter,
) {
    fun showNotification(account: Account2?, ignoreLastCheckedTime: Boolean, useManualWakeLock: Boolean, notify: Boolean, listener: Any?) {
        for (each in account?.let { listOf(it) } ?: accounts.getAccounts()) {
            // One account's failed sync does not keep the others from being checked.
            try {
                if (notify) {
                    notifications.sync(each) { controller.performPeriodicMailSync(each) }
                } else {
                    controller.performPeriodicMailSync(each)
                }
            } catch (e: Exception) {
                logging.AppLog.error(e, "check mail failed")
            }
        }
    }
}
