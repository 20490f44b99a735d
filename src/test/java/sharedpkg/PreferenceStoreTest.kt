package sharedpkg

import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import backend.mailDataModule
import com.icegreen.greenmail.util.GreenMail
import email.home.allmail.launcher.mail.Flag
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import messagelist.MessageListRepository
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Through the mail module against GreenMail: the sign-in sequence (save, local store, folder refresh, inbox sync), then a flag and a delete made in the app reach the server. */
@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() = greenMail.stop()

    @Test
    fun signInSyncBringsTheInboxIntoTheLocalStore() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        val storeFactory = MessageStoreFactory(RuntimeEnvironment.getApplication())
        // The module object is shared: a Koin left open by another test would hand out its singles.
        stopKoin()
        val koinApp = koinApplication {
            modules(module { single { AccountRepository() }; single { storeFactory } }, mailDataModule)
        }
        val koin = koinApp.koin
        val account = Account2("signin-account", 1)
        account.email = "user@example.com"
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("Friend <friend@example.com>"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = "Welcome"
        message.setText("Hello")
        koin.get<BackendRegistry>().getBackend(account).sendMessage(message)
        greenMail.waitForIncomingEmail(5000, 1)

        val controller = koin.get<shared.PreferenceStore>()
        controller.save(account, true)
        controller.localStores.get(account).initialize()
        controller.refreshFolders(account)
        val inboxId = account.inboxFolderId!!
        controller.syncFolder(account, inboxId, null)

        val list = MessageListRepository(storeFactory).getFolderMessages(account, inboxId, 10)
        assertEquals(listOf("Welcome"), list.messages.map { it.subject })
        assertEquals("Friend", list.messages[0].senderName)

        val store = koin.get<PreferenceStore>()
        val uid = list.messages[0].uid
        store.setFlag(account, inboxId, listOf(uid), Flag.SEEN, true)
        val user = greenMail.userManager.getUserByEmail("user@example.com")
        val serverMessage = greenMail.managers.imapHostManager.getInbox(user).messages[0]
        assertTrue(serverMessage.flags.contains(jakarta.mail.Flags.Flag.SEEN))
        assertFalse(MessageListRepository(storeFactory).getFolderMessages(account, inboxId, 10).messages[0].unread)

        store.deleteMessages(account, inboxId, listOf(uid))
        assertEquals(0, greenMail.managers.imapHostManager.getInbox(user).messageCount)
        assertTrue(MessageListRepository(storeFactory).getFolderMessages(account, inboxId, 10).messages.isEmpty())
        koinApp.close()
    }
}
