package email.home.allmail.launcher.activity

import android.content.Intent
import android.os.Looper
import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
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

/** What the compose screen sends reaches the server (GreenMail): a new message and a reply with its quote. */
@RunWith(RobolectricTestRunner::class)
class MessageComposeDeliveryTest {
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
        stopKoin()
    }

    private fun open(intent: Intent): MessageComposeActivity {
        val controller = Robolectric.buildActivity(MessageComposeActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun sendAndReceive(activity: MessageComposeActivity, count: Int): MimeMessage {
        shadowOf(activity).clickMenuItem(ViewIds.send)
        assertTrue(activity.isFinishing)
        val deadline = System.currentTimeMillis() + 10_000
        while (greenMail.receivedMessages.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(count, greenMail.receivedMessages.size)
        return MimeMessage(Session.getInstance(Properties()), GreenMailUtil.getWholeMessage(greenMail.receivedMessages.last()).byteInputStream())
    }

    @Test
    fun newMessageReachesServer() {
        val compose = open(Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
            .setAction(MessageComposeActivity.ACTION_COMPOSE).putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.accountId))
        compose.toView.setText("bob@example.org")
        compose.ccView.setText("carol@example.org")
        compose.subjectView.setText("Plans")
        compose.messageContentView.setText("See you at noon.")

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
        get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).sendMessage(original)
        greenMail.waitForIncomingEmail(5000, 1)
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        controller.refreshFolders(account)
        controller.syncFolder(account, account.inboxFolderId!!, null)
        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        val uid = store.messageIds(account.inboxFolderId!!).keys.single()

        val reply = open(Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
            .setAction(MessageComposeActivity.ACTION_REPLY)
            .putExtra(MessageComposeActivity.EXTRA_MESSAGE_REFERENCE, MessageReference(account.uuid, account.inboxFolderId!!, uid).toIdentityString()))
        val deadline = System.currentTimeMillis() + 10_000
        while (reply.relatedMessage == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        reply.messageContentView.setText("Yes!\n" + reply.messageContentView.text)

        val received = sendAndReceive(reply, 2)
        assertEquals("alice@example.org", (received.getRecipients(Message.RecipientType.TO)[0] as InternetAddress).address)
        assertEquals("Re: Lunch", received.subject)
        val body = received.content as String
        assertTrue(body, body.startsWith("Yes!") && body.contains("Noon at the usual place?"))
        assertEquals(greenMail.receivedMessages[0].messageID, received.getHeader("In-Reply-To", null))
    }
}
