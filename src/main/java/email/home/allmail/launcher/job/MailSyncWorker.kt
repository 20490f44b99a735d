package email.home.allmail.launcher.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di2.AccountRepository
import app.notification2.NotificationCenter
import app.settings.RealGeneralSettingsManager
import org.koin.core.context.GlobalContext
import sharedpkg.PreferenceStore

/**
 * The periodic mail sync of one account (named by [EXTRA_ACCOUNT_UUID] in the input data): its
 * folder list and inbox are brought in from the server. A failed sync is retried by WorkManager.
 */
class MailSyncWorker(
    private val controller: PreferenceStore,
    private val accounts: AccountRepository,
    context: Context,
    parameters: WorkerParameters
) : Worker(context, parameters) {

    override fun doWork(): Result {
        val uuid = inputData.getString(EXTRA_ACCOUNT_UUID) ?: return Result.failure()
        // An account removed since the work was scheduled has nothing left to sync.
        val account = accounts.getAccount(uuid) ?: return Result.success()
        // The general settings' background-sync choice (Never, or the system's auto-sync switch off) fetches nothing.
        val settings = GlobalContext.getOrNull()?.getOrNull<RealGeneralSettingsManager>()
        if (settings?.getSettings()?.autoSyncPolicy?.allowsSync == false) return Result.success()
        return try {
            // New unread inbox mail is notified by the app's notification center; outside the
            // app's container (no center) the sync runs alone.
            val notifications = GlobalContext.getOrNull()?.getOrNull<NotificationCenter>()
            if (notifications != null) {
                notifications.sync(account) { controller.performPeriodicMailSync(account) }
            } else {
                controller.performPeriodicMailSync(account)
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    companion object {
        const val EXTRA_ACCOUNT_UUID = "accountUuid"
    }
}
