package app.jobs

import android.app.Notification
import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di2.AccountRepository
import app.outgoing.ErrorHandler
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import device.AppRunner
import email.home.allmail.launcher.job.MailSyncWorker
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules

/**
 * The accounts' background sync is scheduled through WorkManager; the sync work, made by the app's
 * worker factory, brings mail that arrived on the server since the last sync in and notifies it.
 */
@RunWith(AppRunner::class)
class MailSyncJobTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() {
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun scheduledSyncNotifiesNewMail() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        val context = RuntimeEnvironment.getApplication()
        val accounts = AccountRepository.getInstance()
        val account = accounts.newAccount("user@example.com")
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        accounts.saveAccount(account)
        // the module lists EmailApp starts the container with, and WorkManager with the app's configuration
        stopKoin() // the app (EmailApp) started its container; this test sets up its own
        val koin = startKoin {
            androidContext(context)
            modules(DataModules.modules + CoreModules.modules + FeatureModules.modules)
        }.koin
        WorkManager.initialize(context, koin.get<WorkConfigurationProvider>().workManagerConfiguration)

        koin.get<JobScheduler>().scheduleAll()
        val work = WorkManager.getInstance(context).getWorkInfosByTag("MailSync").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })

        send("Old news")
        assertEquals(ListenableWorker.Result.success(), runSync(koin.get(), account.uuid))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertEquals(0, notifications.size())

        send("Fresh news")
        assertEquals(ListenableWorker.Result.success(), runSync(koin.get(), account.uuid))
        val single = notifications.getNotification(account.id * 27 + 9)
        assertEquals("Fresh news", single.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("ACTION_CLICK_NOTIFICATION", shadowOf(single.contentIntent).savedIntent.action)
        assertNull(notifications.getNotification(account.id * 27 + 10))
    }

    private fun send(subject: String) {
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("friend@example.com"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = subject
        message.setText("Hi")
        val account = AccountRepository.getInstance().accounts()[0]
        val before = greenMail.receivedMessages.size
        ErrorHandler(account.outgoingServerSettings, null, null).sendMessage(message)
        greenMail.waitForIncomingEmail(5000, before + 1)
    }

    private fun runSync(factory: WorkerFactory, uuid: String): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString(MailSyncWorker.EXTRA_ACCOUNT_UUID, uuid).build(),
            listOf("MailSync"), WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            factory, ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        val worker = factory.createWorker(RuntimeEnvironment.getApplication(), MailSyncWorker::class.java.name, parameters) as MailSyncWorker
        return worker.doWork()
    }
}
