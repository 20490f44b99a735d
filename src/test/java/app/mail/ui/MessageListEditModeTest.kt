/*
 * Runs the inbox screen against a GreenMail server with dynamic ports. setUp starts the app with
 * an account and sends three messages through the app's own backend. It waits until the server
 * holds them, refreshes folders and syncs the inbox. It then adds a local-only Sent folder with
 * one stored message and launches MainActivity with the launcher intent. Finally it waits until
 * the MessageListFragment nested two fragment managers deep shows three rows. Each test acts
 * through views, menus or the drawer, then uses waitFor to poll the server, the adapter or a view
 * until it sees the expected state. tearDown destroys the activity and stops the server.
 */
package app.mail.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.resources3.ViewIds
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import android.content.ContentValues
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.MessageStoreFactory
import com.email.allmail.launcher.MainActivity
import email.home.allmail.launcher.activity.MessageComposeActivity
import email.home.allmail.launcher.R
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import device.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules
import sharedpkg.PreferenceStore

/** The inbox of a GreenMail account, as the app's start shows it: its rows, the compose button, the drawer's switch to Sent; pull to refresh brings a new message (and the drawer's unread count), the periodic sync one without a pull; in edit mode two are marked read (the drawer's count drops) and one deleted, on the server; a copy reaches the server's folder and stays after its sync. */
@RunWith(AppRunner::class)
class MessageListEditModeTest {
    /**
     * Dynamic ports let the server bind to free ports; the app learns them through
     * startAppWithAccount(greenMail).
     */
    private val greenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    private lateinit var account: Account2
    private lateinit var fragment: MessageListFragment
    private lateinit var list: RecyclerView
    /**
     * Holds -1 until setUp creates the local Sent folder.
     */
    private var sentId = -1L
    private lateinit var main: org.robolectric.android.controller.ActivityController<MainActivity>

    @Before
    fun setUp() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        account = device.startAppWithAccount(greenMail)
        // The three messages go out through the account's backend to the account's own address, so
        // they land in its inbox on the server.
        listOf("One", "Two", "Three").forEach { send(it) }
        // Blocks for at most 5 seconds until three messages have arrived.
        greenMail.waitForIncomingEmail(5000, 3)
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        // Folders are refreshed before the inbox sync because inboxFolderId is read with !! on the
        // next line, and a null there throws NullPointerException.
        controller.refreshFolders(account)
        controller.syncFolder(account, account.inboxFolderId!!, null)

        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        // Sent is created only in the local store, with no mailbox on the server; saving the
        // account keeps sentFolderId for the drawer.
        sentId = store.createFolder("Sent", "Sent", FolderType.SENT)
        account.sentFolderId = sentId
        AccountRepository.getInstance().saveAccount(account)
        // A message stored under uid "1" with a fixed date gives the Sent folder exactly one known
        // row.
        store.saveMessage(sentId, "1", ContentValues().apply { put("subject", "Sent before"); put("date", 1000L); put("sender_list", "user@example.com") })

        // The app's start as the launcher does it, for a user past the start page: the overlay shows the list.
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        // The launch intent comes from the package manager, the same intent a launcher would
        // start.
        main = Robolectric.buildActivity(MainActivity::class.java, RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName) }).setup()
        waitFor { overlayList(main.get()) != null }
        fragment = overlayList(main.get())!!
        list = fragment.requireView().findViewById(ViewIds.message_list)
        // Three rows, one for each message sent above.
        waitFor { list.adapter!!.itemCount == 3 }
    }

    /**
     * The list lives two levels deep, in flContainer and then in its child fragment_container; the
     * safe cast yields null while the fragment is missing or of another type, so waitFor keeps
     * polling.
     */
    private fun overlayList(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.flContainer)
        ?.childFragmentManager?.findFragmentById(ViewIds.fragment_container) as? MessageListFragment

    @After
    fun tearDown() {
        // The app's process ends with the test: its screen too, or it would follow the next test's accounts.
        if (::main.isInitialized) main.pause().stop().destroy()
        greenMail.stop()
    }

    private fun send(subject: String) {
        // The message is built with an empty Session but never goes through a JavaMail transport;
        // sending is left to the account's backend.
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("alice@example.org", "Alice"))
        message.setRecipients(Message.RecipientType.TO, "user@example.com")
        message.subject = subject
        message.setText("About $subject")
        get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).sendMessage(message)
    }

    /**
     * Reads the inbox straight from the server's store, so assertions see the server's state
     * rather than the app's cache.
     */
    private fun serverInbox() = greenMail.managers.imapHostManager.getInbox(greenMail.managers.userManager.getUser("user")).messages

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and then draining the main looper so that UI work
     * posted by background threads runs. The closing assertTrue checks once more, so a timeout
     * fails the test.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    private fun row(position: Int): View {
        // Forcing a 480×1600 measure and layout makes the RecyclerView create its child views;
        // getChildAt counts visible children, which match adapter positions only while the list is
        // scrolled to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.getChildAt(position)
    }

    @Test
    fun inboxListsItsMessages() {
        val row = row(0)
        // "Three" was sent last and is expected on top.
        assertEquals("Three", row.findViewById<TextView>(ViewIds.subject).text.toString())
        assertEquals("Alice", row.findViewById<TextView>(ViewIds.sender).text.toString())
    }

    @Test
    fun composeButtonWritesFromTheAccount() {
        fragment.requireView().findViewById<View>(ViewIds.compose).performClick()
        val compose = shadowOf(main.get()).nextStartedActivity
        assertEquals(MessageComposeActivity.ACTION_COMPOSE, compose.action)
        // getIntExtra falls back to -1 when the extra is missing, so a missing account id fails
        // the comparison.
        assertEquals(account.accountId, compose.getIntExtra(MessageComposeActivity.EXTRA_ACCOUNT, -1))
    }

    @Test
    fun drawerSwitchesToSent() {
        val drawer = fragment.drawer!!
        // Waits until the drawer's Sent row has its folder bound before clicking it.
        waitFor { drawer.sentItem.folder != null }
        fragment.rootLayout.openDrawer(GravityCompat.START)
        shadowOf(Looper.getMainLooper()).idle()
        drawer.sentLayout.performClick()
        // Passes only when the refresh fragment has switched to the local Sent folder and lists
        // just its stored message.
        waitFor { fragment.refreshFragment?.folderId == sentId && fragment.refreshFragment!!.adapter.messages.map { it.subject } == listOf("Sent before") }
    }

    /** Folders set to 2nd class on their settings screen leave the drawer, also the last ones listed below inbox and sent. */
    @Test
    fun drawerDropsFoldersSetToSecondClass() {
        // Projects exists only locally; notifyFoldersChanged makes the drawer's list pick it up.
        get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account).run { createFolder("Projects", "Projects", FolderType.REGULAR); notifyFoldersChanged() }
        val drawer = fragment.drawer!!
        waitFor { drawer.folderAdapter.currentList.any { it.folder?.name == "Projects" } }
        val repository = get<app.dorlelor.cache.FolderRepository>(app.dorlelor.cache.FolderRepository::class.java)
        // Every folder row currently in the drawer gets the SECOND_CLASS display mode through its
        // own FolderSettingsStore.
        for (row in drawer.folderAdapter.currentList) {
            app.folders.FolderSettingsStore(repository, account, repository.loadFolderDetails(account, row.folder!!.id)!!)
                .putString("folder_settings_folder_display_mode", "SECOND_CLASS")
        }
        waitFor { drawer.folderAdapter.itemCount == 0 }
    }

    @Test
    fun refreshBringsNewMessage() {
        send("Four")
        greenMail.waitForIncomingEmail(5000, 4)
        // Starts the same refresh a pull would, without the swipe gesture.
        fragment.refresh()
        waitFor { list.adapter!!.itemCount == 4 }
        // The sync's end reached the screen (UiHandler): the refresh is no longer pending, the spinner is off.
        fragment.refreshFragment!!.let { assertTrue(it.pendingRefresh == null && it.swipeRefreshLayout?.isRefreshing == false) }
        waitFor { fragment.drawer!!.inboxNumView.text == "4" } // the drawer's unread count follows the sync
    }

    @Test
    fun periodicSyncShowsNewMailWithoutPull() {
        send("Four")
        greenMail.waitForIncomingEmail(5000, 4)
        // Runs the background sync path for the account; nothing on the screen is touched.
        device.runMailSync(account)
        waitFor { list.adapter!!.itemCount == 4 }
    }

    @Test
    fun unreadNotificationRefreshesList() {
        send("Four")
        greenMail.waitForIncomingEmail(5000, 4)
        // Delivers the intent to the running activity, as a tap on the unread notification would.
        main.newIntent(android.content.Intent("ACTION_FROM_UNREAD"))
        waitFor { list.adapter!!.itemCount == 4 }
    }

    @Test
    fun backClosesOpenDrawer() {
        // Passing false opens the drawer at once, without animation.
        fragment.rootLayout.openDrawer(GravityCompat.START, false)
        assertTrue(fragment.rootLayout.isOpen)
        main.get().onBackPressed()
        repeat(20) { // the drawer slides shut
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // computeScroll steps the drawer's closing slide by one frame after each 50 ms of
            // looper time.
            fragment.rootLayout.computeScroll()
        }
        // Back is taken by the drawer: it closes and the activity keeps running.
        assertTrue(!fragment.rootLayout.isOpen && !main.get().isFinishing)
    }

    @Test
    fun drawerRowsOpenTheirScreens() {
        val opened = listOf(R.id.ll_drawer_settings, R.id.ll_drawer_theme, R.id.ll_drawer_manage_folders).map { row ->
            fragment.requireView().findViewById<View>(row).performClick()
            // Reads the last activity started after each click; the short class name is cut after
            // its last dot, so ".ui.SettingsActivity" gives "SettingsActivity".
            shadowOf(main.get()).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("SettingsActivity", "ThemeSelectionActivity", "ManageFoldersActivity"), opened)
    }

    @Test
    fun marksTwoReadAndDeletesOneOnServer() {
        // The long press enters edit mode with the top row selected, and the click adds the second
        // row.
        row(0).performLongClick()
        row(1).performClick()
        assertTrue(fragment.editMode)
        val menu = fragment.editToolbar!!.menu
        menu.performIdentifierAction(ViewIds.mark_as_read, 0)
        // Waits until the server shows the SEEN flag on exactly the two selected messages.
        waitFor { serverInbox().count { it.isSet(jakarta.mail.Flags.Flag.SEEN) } == 2 }
        waitFor { fragment.drawer!!.inboxNumView.text == "1" } // the drawer's unread count follows the user's own flags

        row(1).performClick() // one stays selected
        menu.performIdentifierAction(ViewIds.delete, 0)
        // After the delete, the server and the list must both hold two messages, and edit mode
        // must have ended.
        waitFor { serverInbox().size == 2 && list.adapter!!.itemCount == 2 }
        assertTrue(!fragment.editMode)
    }

    @Test
    fun copyReachesTheServerAndStaysAfterTheTargetsSync() {
        // Work is created on the server, and folders are refreshed so the app knows it before the
        // copy dialog lists targets.
        val work = greenMail.managers.imapHostManager.createMailbox(greenMail.managers.userManager.getUser("user"), "Work")
        get<PreferenceStore>(PreferenceStore::class.java).refreshFolders(account)
        row(0).performLongClick()
        fragment.editToolbar!!.menu.performIdentifierAction(ViewIds.copy, 0)
        val picker = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Finds the picker's entry whose text is "Work"; first throws if none matches.
        val target = (0 until picker.adapter.count).first { picker.adapter.getItem(it).toString() == "Work" }
        picker.performItemClick(picker.adapter.getView(target, null, picker), target, 0)
        // The top message, "Three", must be in Work while the inbox still holds three, so it was
        // copied, not moved.
        waitFor { work.messages.map { it.mimeMessage.subject } == listOf("Three") && serverInbox().size == 3 }

        // Opens the local Work folder, found by name, then refreshes it so that a sync of Work
        // runs.
        fragment.openFolder(get<messagelist.FolderRepository>(messagelist.FolderRepository::class.java).getFolders(account).first { it.name == "Work" }.id, true)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.refresh()
        // Passes only when that refresh has finished and the copied message is still listed.
        waitFor { fragment.refreshFragment!!.pendingRefresh == null && fragment.refreshFragment!!.adapter.messages.map { it.subject } == listOf("Three") }
    }
}
