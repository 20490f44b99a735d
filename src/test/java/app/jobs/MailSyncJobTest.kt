/*
 * Checks that the background mail sync is scheduled and that a sync run notifies new mail. After
 * the app starts with a GreenMail account, WorkManager is initialized with the configuration from
 * Koin. scheduleAll must then leave exactly one enqueued "MailSync" work. runSync creates the
 * worker through the app's WorkerFactory and runs doWork directly on the test thread, so each sync
 * finishes before its assertions run. The first run, after "Old news", must post no notification;
 * the second, after "Fresh news", must post one carrying that subject.
 */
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
import device.AppRunner
import device.sendMail
import email.home.allmail.launcher.job.MailSyncWorker
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The accounts' background sync is scheduled through WorkManager; the sync work, made by the app's
 * worker factory, brings mail that arrived on the server since the last sync in and notifies it.
 */
@RunWith(AppRunner::class)
class MailSyncJobTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        greenMail.stop()
    }

    @Test
    fun scheduledSyncNotifiesNewMail() {
        val context = RuntimeEnvironment.getApplication()
        // the module lists EmailApp starts the container with, and WorkManager with the app's configuration
        val account = device.startAppWithAccount(greenMail)
        val koin = GlobalContext.get()
        // WorkManager.initialize must run before getInstance, and only once per process, since a
        // second call throws IllegalStateException.
        WorkManager.initialize(context, koin.get<WorkConfigurationProvider>().workManagerConfiguration)

        koin.get<JobScheduler>().scheduleAll()
        val work = WorkManager.getInstance(context).getWorkInfosByTag("MailSync").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })

        sendMail(greenMail, account, "Old news")
        // The first sync brings "Old news" in without notifying it; zero notifications are
        // expected after this run.
        assertEquals(ListenableWorker.Result.success(), runSync(koin.get(), account.uuid))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertEquals(0, notifications.size())

        sendMail(greenMail, account, "Fresh news")
        assertEquals(ListenableWorker.Result.success(), runSync(koin.get(), account.uuid))
        // The notification id is derived from account.id; for account id 1 it is 1 * 27 + 9 = 36,
        // and the next id, 37, must hold nothing.
        val single = notifications.getNotification(account.id * 27 + 9)
        assertEquals("Fresh news", single.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("ACTION_CLICK_NOTIFICATION", shadowOf(single.contentIntent).savedIntent.action)
        assertNull(notifications.getNotification(account.id * 27 + 10))
    }

    /**
     * Builds WorkerParameters by hand: a random work id, the account uuid as the only input data,
     * the "MailSync" tag, and a single-thread executor for both background and task execution. The
     * progress and foreground updaters return futures that never complete. The worker is then made
     * by class name through the given factory, the same way WorkManager would make it, and run
     * synchronously.
     */
    private fun runSync(factory: WorkerFactory, uuid: String): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString(MailSyncWorker.EXTRA_ACCOUNT_UUID, uuid).build(),
            listOf("MailSync"), WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            factory, ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        // The cast throws ClassCastException if the factory returns another worker type for this
        // class name.
        val worker = factory.createWorker(RuntimeEnvironment.getApplication(), MailSyncWorker::class.java.name, parameters) as MailSyncWorker
        return worker.doWork()
    }
}
