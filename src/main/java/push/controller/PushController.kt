package push.controller

import android.content.Context
import android.net.ConnectivityManager
import app.di2.Account2
import app.di2.AccountRepository
import app.notification2.NotificationCenter
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import sharedpkg.PreferenceStore

/**
 * Mail push: while a network is connected, every account whose push is on (push state other than
 * NONE) keeps an IMAP IDLE connection on its inbox, and mail that arrives there is synced and
 * notified at once. Connectivity and auto-sync changes make it start or stop the connections.
 */
class PushController(
    private val context: Context,
    val account: AccountRepository,
    private val controller: PreferenceStore,
    private val notifications: NotificationCenter,
) {
    val scope = CoroutineScope(SupervisorJob())

    /** One thread, so start and stop decisions never overlap. */
    val coroutineContext: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val lock = Any()

    /** The running inbox connections, by account id. */
    val backendSources = HashMap<Int, InboxPusher>()

    fun onAutoSyncChanged() {
        scope.launch(coroutineContext) { reloadAccounts() }
    }

    /** Starts the connections that should run and stops the others. */
    fun reloadAccounts() {
        val connected = context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
        val wanted = if (connected) {
            account.accounts().filter { it.pushState != Account2.FolderView.NONE && it.inboxFolderId != null }
        } else {
            emptyList()
        }
        val ids = wanted.map { it.id }.toSet()
        val stopped = synchronized(lock) {
            val stale = backendSources.keys.filter { it !in ids }
            stale.mapNotNull { backendSources.remove(it) }
        }
        stopped.forEach { it.destroy() }
        for (each in wanted) {
            synchronized(lock) {
                backendSources.getOrPut(each.id) { InboxPusher(each) { onNewMail(each) }.also { it.start() } }
            }
        }
    }

    private fun onNewMail(account: Account2) {
        val inbox = account.inboxFolderId ?: return
        notifications.sync(account) { controller.syncFolder(account, inbox, null) }
    }
}
