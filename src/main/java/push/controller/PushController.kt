package push.controller

import android.content.ContentResolver
import android.content.Context
import android.net.ConnectivityManager
import app.di2.Account2
import app.di2.AccountRepository
import app.network.ConnectivityObserver
import app.notification2.NotificationCenter
import app.settings.AutoSyncPolicy
import app.settings.RealGeneralSettingsManager
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import sharedpkg.PreferenceStore

/**
 * Mail push: while a network is connected and the background-sync setting allows it, every account
 * whose push is on (push state other than NONE) keeps an IMAP IDLE connection on its inbox, and mail
 * that arrives there is synced and notified at once. Connectivity, auto-sync, account and setting
 * changes make it start or stop the connections.
 */
class PushController(
    private val context: Context,
    val account: AccountRepository,
    private val controller: PreferenceStore,
    private val notifications: NotificationCenter,
    private val connectivity: ConnectivityObserver,
    private val settings: RealGeneralSettingsManager,
) {
    val scope = CoroutineScope(SupervisorJob())

    /** One thread, so start and stop decisions never overlap. */
    val coroutineContext: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val lock = Any()

    /** The running inbox connections, by account id. */
    val backendSources = HashMap<Int, InboxPusher>()

    /** The background-sync setting, as MappingCollector maps the general settings to it. */
    @Volatile
    private var policy = AutoSyncPolicy.NEVER

    private val bridge = AutoSyncBridge(this)
    private val accountSaved = AccountRepository.Listener { scope.launch(coroutineContext) { BackendChangedJob(this@PushController, it).run() } }
    private var autoSyncHandle: Any? = null

    /** Started with the app: follows the network, the system's auto-sync switch, saved accounts and the setting. */
    fun start() {
        connectivity.addListener(bridge)
        connectivity.start()
        val autoSync = AutoSyncAdapter(this)
        autoSyncHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS) { autoSync.onChanged() }
        account.addListener(accountSaved)
        MappingCollector(settings.settingsFlow).distinctUntilChanged()
            .onEach { policy = it; reloadAccounts() }
            .launchIn(scope + coroutineContext)
        settings.getSettings()
    }

    /** The app's container is closed: what [start] set up is undone and the connections end. */
    fun stop() {
        connectivity.removeListener(bridge)
        connectivity.stop()
        autoSyncHandle?.let { ContentResolver.removeStatusChangeListener(it) }
        account.removeListener(accountSaved)
        scope.cancel()
        coroutineContext.close()
        synchronized(lock) { backendSources.values.toList().also { backendSources.clear() } }.forEach { it.destroy() }
    }

    /** Turns push off for every account. */
    fun disablePush() {
        scope.launch(coroutineContext) { DisablePushJob(this@PushController).run() }
    }

    fun onAutoSyncChanged() {
        scope.launch(coroutineContext) { reloadAccounts() }
    }

    /** Starts the connections that should run and stops the others. */
    fun reloadAccounts() {
        val connected = context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
        val wanted = if (connected && policy.allowsSync) {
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
