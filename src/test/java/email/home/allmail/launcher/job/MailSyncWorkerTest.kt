package email.home.allmail.launcher.job

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import app.outgoing.ErrorHandler
import backend.mailDataModule
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import java.util.Properties
import java.util.UUID
import java.util.concurrent.Executors
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedpkg.PreferenceStore

/** The periodic sync work of an account brings a message that arrived on the server into its local inbox. */
@RunWith(RobolectricTestRunner::class)
class MailSyncWorkerTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() = greenMail.stop()

    @Test
    fun periodicSyncFetchesNewMail() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        val context = RuntimeEnvironment.getApplication()
        val accounts = AccountRepository()
        val account = accounts.newAccount("user@example.com")
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("friend@example.com"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = "News"
        message.setText("Hi")
        accounts.saveAccount(account)
        ErrorHandler(account.outgoingServerSettings, null, null).sendMessage(message)
        assertTrue(greenMail.waitForIncomingEmail(5000, 1))

        val stores = MessageStoreFactory(context)
        // The module object is shared: a Koin left open by another test would hand out its singles.
        stopKoin()
        val koinApp = koinApplication { modules(module { single { accounts }; single { stores } }, mailDataModule) }
        val koin = koinApp.koin
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString(MailSyncWorker.EXTRA_ACCOUNT_UUID, account.uuid).build(),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        val result = MailSyncWorker(koin.get<PreferenceStore>(), accounts, context, parameters).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(1, stores.getLocalStore(account).messageIds(account.inboxFolderId!!).size)
        koinApp.close()
    }
}
