/*
 * One click listener serves several screens. The type code picks the action, and target is cast to
 * the class that action needs. A target whose class does not match its type makes onClick throw
 * ClassCastException. The actions are notification banner bookkeeping, cancelling a settings
 * check, launching a transfer-code intent, composing, flagging, and sending a data-deletion email.
 */
package ui

import android.app.PendingIntent
import android.content.Context
import android.content.IntentSender
import android.view.View
import app.dorlelor.transfer.TransferState
import app.eventlog.EventLogger
import app.mail.ui.MessageListFragment
import app.messageview.MessageViewFragment
import app.resources3.StringResources
import com.welrovan.eventlogger.EventLoggerCollectActivity
import email.home.allmail.launcher.activity.setup.AccountSetupCheckSettingsActivity
import email.home.allmail.launcher.mail.Flag
import email.home.allmail.launcher.ui.endtoend.AutocryptKeyTransferActivity
import email.home.allmail.launcher.ui.settings.RequestDeleteDataActivity
import app.logging.ErrorReporter
import messagelist.RefreshFragment
import preferences.AppPreferences

class ClickHandler(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 1 and 6 forward to a method on the target. Any code outside 1–6 falls to the
        // delete-data branch.
        when (type) {
            1 -> (target as EventLoggerCollectActivity).onClick(view)
            2 -> {
                val fragment = target as MessageListFragment
                fragment.hideNotificationBanner()
                // On the first dismissal the stored time is 0, so only the time below is written.
                // On any later dismissal the show flag is also set to false.
                if (AppPreferences.getInstance().preferences
                        .getLong("pref_banner_notification_permission_request_time", 0L) != 0L
                ) {
                    AppPreferences.getInstance().preferences.edit()
                        .putBoolean("pref_banner_notification_permission_request_show", false).apply()
                }
                val appPreferences = AppPreferences.getInstance()
                val currentTimeMillis = System.currentTimeMillis()
                appPreferences.preferences.edit()
                    .putLong("pref_banner_notification_permission_request_time", currentTimeMillis).apply()
            }
            // Logs inbox or outbox cancel depending on direction. It then marks the activity
            // cancelled, shows the canceling message, and finishes with result code 0.
            3 -> {
                val activity = target as AccountSetupCheckSettingsActivity
                val direction = activity.direction
                if (direction == AccountSetupCheckSettingsActivity.Direction.INCOMING) {
                    EventLogger.logEvent(null, "inbox_server_cancel ")
                } else {
                    EventLogger.logEvent(null, "outbox_server_cancel ")
                }
                activity.canceled = true
                activity.setMessage(StringResources.account_setup_check_settings_canceling_msg)
                activity.setResult(0)
                activity.finish()
            }
            4 -> {
                val activity = target as AutocryptKeyTransferActivity
                val transferState = activity.lazyTransferState.value as TransferState
                val showTransferCodePi: PendingIntent = transferState.showTransferCodePi
                val context: Context = transferState.context
                try {
                    context.startIntentSender(showTransferCodePi.intentSender, null, 0, 0, 0)
                } catch (e: IntentSender.SendIntentException) {
                    ErrorReporter.instance.report(e)
                }
            }
            5 -> {
                val fragment = target as RefreshFragment
                EventLogger.logEvent(null, "compose_click")
                // With no account, compose starts with null. A null listener makes the click a
                // no-op after logging.
                if (!fragment.hasAccount) {
                    fragment.listener?.onCompose(null)
                } else {
                    fragment.listener?.onCompose(fragment.account)
                }
            }
            6 -> (target as MessageViewFragment).toggleFlag(Flag.FLAGGED)
            else -> (target as RequestDeleteDataActivity).sendEmail(StringResources.request_delete_data_content)
        }
    }
}
