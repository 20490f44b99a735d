/*
 * Checks the drawer's folder list against a GreenMail server. A "Projects" mailbox is created
 * before the app starts. Folders are refreshed through the PreferenceStore taken from Koin, and
 * FoldersViewModel then loads them. Its first emission must list INBOX before Projects. After a
 * mail is sent and the inbox synced, the flow must emit an inbox with one unread message. tearDown
 * stops Koin and the server, so neither carries into the next test.
 */
package app.folders2

import android.os.Looper
import app.dorlelor.cache.FolderType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's folder list (FoldersViewModel from the app's modules): the account's folders after a refresh, inbox first, updated by an inbox sync. */
@RunWith(RobolectricTestRunner::class)
class FoldersViewModelTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun drawerFolderListFollowsTheServer() {
        // The mailbox exists on the server before the app's account is created, so the first
        // folder refresh sees it.
        greenMail.managers.imapHostManager.createMailbox(greenMail.userManager.getUserByEmail("user@example.com"), "Projects")
        val account = device.startAppWithAccount(greenMail)
        val koin = GlobalContext.get()
        val controller = koin.get<sharedpkg.PreferenceStore>()
        controller.refreshFolders(account)

        val viewModel = koin.get<FoldersViewModel>()
        viewModel.loadFolders(account)
        // Runs the tasks queued on Robolectric's main looper before the flow is read.
        shadowOf(Looper.getMainLooper()).idle()
        // withTimeout turns a missing emission into a TimeoutCancellationException after 10
        // seconds instead of a hang.
        val list = runBlocking { withTimeout(10000) { viewModel.foldersFlow.first() } }
        assertEquals(listOf("INBOX", "Projects"), list.folders.map { it.folder.name })
        assertEquals(FolderType.INBOX, list.folders[0].folder.type)

        device.sendMail(greenMail, account, "News")
        controller.syncFolder(account, account.inboxFolderId!!, null)
        // The predicate skips emissions that still show the old count, so it waits until the
        // sync's result reaches the flow.
        val updated = runBlocking { withTimeout(10000) { viewModel.foldersFlow.first { it.folders[0].unreadMessageCount == 1 } } }
        assertEquals(1, updated.folders[0].messageCount)
    }
}
