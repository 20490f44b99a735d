package core

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.di2.Account2
import app.launcher.appcore.LowMemoryCleanupCallbacks
import app.di2.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The process-wide core: the app's coroutine scope, the accounts, the mailbox event monitor, the message list
 * widgets and the sync listener registry. Created before the Application is attached, so every member that needs
 * the Application is made on first use.
 */
class AppCore private constructor() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val accountRepository: AccountRepository by lazy { AccountRepository.getInstance() }

    val mailboxMonitor by lazy { MailboxMonitor(this) }

    val widgetUpdater by lazy { WidgetUpdater(application) }

    val accountProviders = AccountProviders()

    val syncRegistry = SyncRegistry()

    /** Start-up messages (101: the first periodic refresh) go to the main thread. */
    val startupHandler: Handler by lazy { LowMemoryCleanupCallbacks.sharedInstance.value.cleanupHandler }

    /** The account list changed: the widgets show the new accounts' mail. */
    fun onAccountsChanged(accounts: List<Account2>) {
        if (widgetUpdater.widgetIds().isNotEmpty()) widgetUpdater.refresher.refresh()
    }

    /** The listeners that take part in every sync. */
    class AccountProviders {
        val providers = CopyOnWriteArrayList<Any>()
    }

    /** The listeners the sync reports to. */
    class SyncRegistry {
        val listeners = CopyOnWriteArrayList<Any>()

        fun register(listener: Any) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy { AppCore() }

        @JvmStatic
        lateinit var application: Application
    }
}
