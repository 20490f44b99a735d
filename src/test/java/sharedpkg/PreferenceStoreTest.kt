package sharedpkg

import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import backend.mailDataModule
import com.icegreen.greenmail.util.GreenMail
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign-in sequence (save, prepare the local store, refresh folders, sync the inbox) against GreenMail, through the mail module. */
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
        val koin = koinApplication {
            modules(module { single { AccountRepository() }; single { storeFactory } }, mailDataModule)
        }.koin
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
    }
}
