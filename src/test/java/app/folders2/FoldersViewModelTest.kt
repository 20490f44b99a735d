package app.folders2

import android.os.Looper
import app.di2.AccountRepository
import app.dorlelor.cache.FolderType
import app.outgoing.ErrorHandler
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's folder list (FoldersViewModel from the app's modules): the account's folders after a refresh, inbox first, updated by an inbox sync. */
@RunWith(RobolectricTestRunner::class)
class FoldersViewModelTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() = greenMail.stop()

    @Test
    fun drawerFolderListFollowsTheServer() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        greenMail.managers.imapHostManager.createMailbox(greenMail.userManager.getUserByEmail("user@example.com"), "Projects")
        val koin = GlobalContext.get()
        val account = koin.get<AccountRepository>().newAccount("user@example.com")
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        val controller = koin.get<sharedpkg.PreferenceStore>()
        controller.save(account, true)
        controller.refreshFolders(account)

        val viewModel = koin.get<FoldersViewModel>()
        viewModel.loadFolders(account)
        shadowOf(Looper.getMainLooper()).idle()
        val list = runBlocking { withTimeout(10000) { viewModel.foldersFlow.first() } }
        assertEquals(listOf("INBOX", "Projects"), list.folders.map { it.folder.name })
        assertEquals(FolderType.INBOX, list.folders[0].folder.type)

        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("friend@example.com"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = "News"
        message.setText("Hi")
        ErrorHandler(account.outgoingServerSettings, null, null).sendMessage(message)
        greenMail.waitForIncomingEmail(5000, 1)
        controller.syncFolder(account, account.inboxFolderId!!, null)
        val updated = runBlocking { withTimeout(10000) { viewModel.foldersFlow.first { it.folders[0].unreadMessageCount == 1 } } }
        assertEquals(1, updated.folders[0].messageCount)
    }
}
