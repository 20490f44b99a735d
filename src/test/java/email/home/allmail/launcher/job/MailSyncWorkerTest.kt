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
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedpkg.PreferenceStore

/** The periodic sync work of an account brings a message that arrived on the server into its local inbox. */
@RunWith(RobolectricTestRunner::class)
class MailSyncWorkerTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun periodicSyncFetchesNewMail() {
        val context = RuntimeEnvironment.getApplication()
        val account = device.startAppWithAccount(greenMail)
        assertTrue(device.sendMail(greenMail, account, "News"))

        val koin = GlobalContext.get()
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString(MailSyncWorker.EXTRA_ACCOUNT_UUID, account.uuid).build(),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        val result = MailSyncWorker(koin.get<PreferenceStore>(), AccountRepository.getInstance(), context, parameters).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(1, koin.get<MessageStoreFactory>().getLocalStore(account).messageIds(account.inboxFolderId!!).size)
    }
}
