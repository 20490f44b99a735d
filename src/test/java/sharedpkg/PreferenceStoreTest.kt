/*
 * Exercises the mail module against a local GreenMail server under the plain Robolectric runner.
 * Koin is started through device.startAppWithAccount and stopped in tearDown. The first test
 * delivers a message through the app's backend and runs the sign-in calls in order. It then checks
 * each later change twice, in GreenMail's own mailbox and through MessageListRepository's view of
 * the local store. The second test creates a Trash mailbox directly on the server and points the
 * account at it before deleting.
 */
package sharedpkg

import account.backend.BackendRegistry
import app.dorlelor.cache.MessageStoreFactory
import email.home.allmail.launcher.mail.Flag
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import messagelist.MessageListRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Through the mail module against GreenMail: the sign-in sequence (save, local store, folder refresh, inbox sync), then a flag and a delete made in the app reach the server. */
@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        // Stops Koin's global context after each test, so the next test's startAppWithAccount does
        // not find the previous container still running.
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun signInSyncBringsTheInboxIntoTheLocalStore() {
        val account = device.startAppWithAccount(greenMail)
        val koin = GlobalContext.get()
        val storeFactory = koin.get<MessageStoreFactory>()
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("Friend <friend@example.com>"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = "Welcome"
        message.setText("Hello")
        koin.get<BackendRegistry>().getBackend(account).sendMessage(message)
        // Waits up to 5 s for the single delivery, so the inbox sync below has a message to fetch.
        greenMail.waitForIncomingEmail(5000, 1)

        // This is shared.PreferenceStore, a different class from this package's PreferenceStore
        // used further down. Its sign-in steps are called in the order save, local store
        // initialize, folder refresh, inbox sync.
        val controller = koin.get<shared.PreferenceStore>()
        controller.save(account, true)
        controller.localStores.get(account).initialize()
        controller.refreshFolders(account)
        val inboxId = account.inboxFolderId!!
        controller.syncFolder(account, inboxId, null)

        // 10 is the page limit. With one message on the server the list holds only Welcome, and
        // senderName is the display name Friend from the From address.
        val list = MessageListRepository(storeFactory).getFolderMessages(account, inboxId, 10)
        assertEquals(listOf("Welcome"), list.messages.map { it.subject })
        assertEquals("Friend", list.messages[0].senderName)

        val store = koin.get<PreferenceStore>()
        val uid = list.messages[0].uid
        // The SEEN flag is checked on GreenMail's inbox message right after setFlag returns, and
        // the local row must no longer read as unread. GreenMail exposes jakarta.mail flags, hence
        // a different package from the javax.mail classes used to send.
        store.setFlag(account, inboxId, listOf(uid), Flag.SEEN, true)
        val user = greenMail.userManager.getUserByEmail("user@example.com")
        val serverMessage = greenMail.managers.imapHostManager.getInbox(user).messages[0]
        assertTrue(serverMessage.flags.contains(jakarta.mail.Flags.Flag.SEEN))
        assertFalse(MessageListRepository(storeFactory).getFolderMessages(account, inboxId, 10).messages[0].unread)

        // No trash folder is set up in this test, and the delete is expected to empty both the
        // server inbox and the local list.
        store.deleteMessages(account, inboxId, listOf(uid))
        assertEquals(0, greenMail.managers.imapHostManager.getInbox(user).messageCount)
        assertTrue(MessageListRepository(storeFactory).getFolderMessages(account, inboxId, 10).messages.isEmpty())
    }

    /** With a trash folder (README's mail server: Trash, listed \Trash), a delete moves the message there on the server. */
    @Test
    fun deleteMovesToTheTrashOnTheServer() {
        val account = device.startAppWithAccount(greenMail)
        // The Trash mailbox is created directly in GreenMail's host manager before refreshFolders
        // runs, so the refresh lists it.
        val trash = greenMail.managers.imapHostManager.createMailbox(greenMail.userManager.getUserByEmail("user@example.com"), "Trash")
        assertTrue(device.sendMail(greenMail, account, "Old"))
        val store = GlobalContext.get().get<PreferenceStore>()
        store.refreshFolders(account)
        // The local id is looked up by the server name Trash among the folders the refresh stored.
        // It is assigned before the delete, so the delete has a target.
        account.trashFolderId = GlobalContext.get().get<MessageStoreFactory>().getLocalStore(account).remoteFolderIds()["Trash"] // GreenMail names no folder's special use
        store.syncFolder(account, account.inboxFolderId!!, null)
        val uids = MessageListRepository(GlobalContext.get().get()).getFolderMessages(account, account.inboxFolderId!!, 10).messages.map { it.uid }
        store.deleteMessages(account, account.inboxFolderId!!, uids)
        // trash is GreenMail's own mailbox object, so its message list shows what the server holds
        // after the move.
        assertEquals(listOf("Old"), trash.messages.map { it.mimeMessage.subject })
    }
}
