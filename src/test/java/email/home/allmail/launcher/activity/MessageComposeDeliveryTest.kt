/*
 * Sends from the compose screen to a GreenMail server that each test starts on dynamic SMTP and
 * IMAP ports. device.startAppWithAccount is handed that server and returns the Account2 every test
 * uses. Each test types or loads a message and sends it through the menu. It then polls
 * GreenMail's received list and parses the last raw message again with JavaMail, so its headers
 * and body can be compared. Replies and drafts first pull server folders and messages into the
 * local store with refreshFolders and syncFolder, then open the screen on a MessageReference and
 * wait for the related message.
 */
package email.home.allmail.launcher.activity

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import app.notification2.SendStatusNotifier
import app.resources3.ViewIds
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import mailref.MessageReference
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules
import sharedpkg.PreferenceStore

/** What the compose screen sends reaches the server (GreenMail): a new message, a reply with its quote, a draft kept in the server's Drafts; a failed send waits in the outbox. */
@RunWith(RobolectricTestRunner::class)
class MessageComposeDeliveryTest {
    /**
     * dynamicPort lets GreenMail choose free ports, so runs do not clash on the fixed test ports.
     */
    private val greenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    private lateinit var account: Account2

    @Before
    fun setUp() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        account = device.startAppWithAccount(greenMail)
    }

    @After
    fun tearDown() {
        greenMail.stop()
        // stopKoin clears the global Koin container, so the next test's setup can start one again.
        stopKoin()
    }

    private fun open(intent: Intent): MessageComposeActivity {
        val controller = Robolectric.buildActivity(MessageComposeActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    /**
     * count is the total GreenMail must hold after this send, counting earlier messages too, not
     * only the copies of this send.
     */
    private fun sendAndReceive(activity: MessageComposeActivity, count: Int): MimeMessage {
        shadowOf(activity).clickMenuItem(ViewIds.send)
        assertTrue(activity.isFinishing)
        // Delivery finishes off the test thread: the loop sleeps 20 ms and drains the main looper
        // until count messages arrived or 10 s passed, and the assert then reports the real count.
        val deadline = System.currentTimeMillis() + 10_000
        while (greenMail.receivedMessages.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(count, greenMail.receivedMessages.size)
        // The last message is written out whole and parsed again with a plain Session, so the
        // checks read the message as a mail client would get it.
        return MimeMessage(Session.getInstance(Properties()), GreenMailUtil.getWholeMessage(greenMail.receivedMessages.last()).byteInputStream())
    }

    /** A new message from the account to Bob, "Plans", typed. */
    private fun newMessage() = open(Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
        .setAction(MessageComposeActivity.ACTION_COMPOSE).putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.accountId)).apply {
        toView.setText("bob@example.org")
        subjectView.setText("Plans")
        messageContentView.setText("See you at noon.")
    }

    /** The compose screen for [intent], once the message it names is loaded. */
    private fun openLoaded(intent: Intent): MessageComposeActivity =
        open(intent).also { edit -> assertTrue(device.waitFor { edit.relatedMessage != null }) }

    @Test
    fun newMessageReachesServer() {
        val compose = newMessage()
        compose.ccView.setText("carol@example.org")

        val received = sendAndReceive(compose, 2) // one copy for each recipient's mailbox
        assertEquals("user@example.com", (received.from[0] as InternetAddress).address)
        assertEquals("bob@example.org", received.getRecipients(Message.RecipientType.TO)[0].toString())
        assertEquals("carol@example.org", received.getRecipients(Message.RecipientType.CC)[0].toString())
        assertEquals("Plans", received.subject)
        assertEquals("See you at noon.", (received.content as String).trim())
    }

    @Test
    fun replyReachesServerWithQuote() {
        val original = MimeMessage(Session.getInstance(Properties()))
        original.setFrom(InternetAddress("alice@example.org", "Alice"))
        original.setRecipients(Message.RecipientType.TO, "user@example.com")
        original.subject = "Lunch"
        original.setText("Noon at the usual place?")
        // The original is sent through the account's own backend to the account's own address, so
        // it lands in the GreenMail inbox the app then syncs.
        get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).sendMessage(original)
        greenMail.waitForIncomingEmail(5000, 1)
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        // Folders must be known locally before syncFolder can fill the inbox, which then holds one
        // message; single() checks that while taking its uid.
        controller.refreshFolders(account)
        controller.syncFolder(account, account.inboxFolderId!!, null)
        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        val uid = store.messageIds(account.inboxFolderId!!).keys.single()

        val reply = openLoaded(Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
            .setAction(MessageComposeActivity.ACTION_REPLY)
            .putExtra(MessageComposeActivity.EXTRA_MESSAGE_REFERENCE, MessageReference(account.uuid, account.inboxFolderId!!, uid).toIdentityString()))
        // The compose body already holds the quote, so the answer is put in front of it.
        reply.messageContentView.setText("Yes!\n" + reply.messageContentView.text)

        // 2 is the original received above plus the reply's single copy to its one recipient.
        val received = sendAndReceive(reply, 2)
        assertEquals("alice@example.org", (received.getRecipients(Message.RecipientType.TO)[0] as InternetAddress).address)
        assertEquals("Re: Lunch", received.subject)
        val body = received.content as String
        assertTrue(body, body.startsWith("Yes!") && body.contains("Noon at the usual place?"))
        // receivedMessages[0] is the original sent at the start, so its Message-ID must come back
        // as In-Reply-To.
        assertEquals(greenMail.receivedMessages[0].messageID, received.getHeader("In-Reply-To", null))
    }

    @Test
    fun draftIsKeptInTheServersDraftsReopensAndIsSent() {
        // The Drafts mailbox is made on the server through GreenMail's managers before
        // refreshFolders, so the folder list the app fetches includes it.
        val serverDrafts = greenMail.managers.imapHostManager.createMailbox(greenMail.managers.userManager.getUser("user"), "Drafts")
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        controller.refreshFolders(account)
        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        // remoteFolderIds is keyed by server folder name; !! fails if the refresh did not pick up
        // Drafts.
        val drafts = store.remoteFolderIds()["Drafts"]!!
        account.draftsFolderId = drafts // GreenMail names no folder's special use
        // Leaving by back stores the typed message as a draft, and the wait shows it reached the
        // server mailbox.
        newMessage().onBackPressedDispatcher.onBackPressed()
        assertTrue(device.waitFor { serverDrafts.messageCount == 1 })
        controller.syncFolder(account, drafts, null) // a sync of Drafts keeps it

        // The sync leaves one message in the local Drafts, and its uid builds the reference the
        // editor opens.
        val reference = MessageReference(account.uuid, drafts, store.messageIds(drafts).keys.single())
        val edit = openLoaded(Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
            .setAction(MessageComposeActivity.ACTION_EDIT_DRAFT).putExtra(MessageComposeActivity.EXTRA_MESSAGE_REFERENCE, reference.toIdentityString()))
        assertEquals("Plans", edit.subjectView.text.toString())
        // 1, because this server received nothing earlier in this test; afterwards the draft is
        // gone from the server's Drafts.
        assertEquals("See you at noon.", (sendAndReceive(edit, 1).content as String).trim())
        assertTrue(device.waitFor { serverDrafts.messageCount == 0 })
    }

    @Test
    fun failedSendStaysInTheOutboxAndItsNotificationReopensIt() {
        get<PreferenceStore>(PreferenceStore::class.java).refreshFolders(account) // the account's folders, with its outbox
        SendStatusNotifier.instance = null // the notifier of an earlier test's application
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        sendAndReceive(newMessage(), 1)
        assertTrue(device.waitFor { notifications.getNotification(230726) != null }) // sent: it clears itself after 3 s
        // Only SMTP stops, so the next send fails while IMAP keeps running.
        greenMail.smtp.stopService()
        val failing = newMessage()
        shadowOf(failing).clickMenuItem(ViewIds.send)
        assertTrue(device.waitFor { failing.pending == null })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)) // the failure, posted within those 3 s, stays
        assertTrue(notifications.getNotification(230726) != null)
        val outbox = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account).messageIds(account.outboxFolderId!!)
        // The failed message is the outbox's only entry.
        assertEquals(1, outbox.size)

        // savedIntent is the Intent held by the notification's PendingIntent, so this opens what
        // tapping the notification would open.
        val reopened = openLoaded(shadowOf(notifications.getNotification(230726).contentIntent).savedIntent)
        assertEquals("Plans", reopened.subjectView.text.toString())
        assertEquals("See you at noon.", reopened.messageContentView.text.toString())
    }
}
