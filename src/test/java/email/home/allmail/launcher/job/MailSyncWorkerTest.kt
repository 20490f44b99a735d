/*
 * Starts an account against a GreenMail server, delivers one message to it, then runs the mail
 * sync directly and expects success. Afterwards the account's local inbox must hold exactly one
 * message id. tearDown stops Koin and the server, so the next test starts with neither.
 */
package email.home.allmail.launcher.job

import androidx.work.ListenableWorker
import app.dorlelor.cache.MessageStoreFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
        val account = device.startAppWithAccount(greenMail)
        assertTrue(device.sendMail(greenMail, account, "News"))

        assertEquals(ListenableWorker.Result.success(), device.runMailSync(account))
        assertEquals(1, GlobalContext.get().get<MessageStoreFactory>().getLocalStore(account).messageIds(account.inboxFolderId!!).size)
    }
}
