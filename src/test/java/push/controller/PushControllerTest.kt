package push.controller

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.widget.Button
import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import app.notification2.NotificationCenter
import app.settings.RealGeneralSettingsManager
import app.settings.SyncMode
import app.settings.saveSettingsAsync
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.ui.push.PushInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repositorypkg.PartMeta
import sharedpkg.PreferenceStore

/**
 * With push on, mail arriving in the inbox is notified without waiting for the periodic sync; the general settings'
 * background-sync choice decides whether push and the periodic sync run, and the push info screen turns push off.
 */
@RunWith(AppRunner::class)
class PushControllerTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        ContentResolver.setMasterSyncAutomatically(true)
        greenMail.stop()
    }

    /** An account synced once, and push started as the app starts it; returns once its inbox connection runs. */
    private fun startPush(): Pair<Account2, PushController> {
        val account = device.startAppWithAccount(greenMail)
        val koin = GlobalContext.get()
        val sync = koin.get<PreferenceStore>()
        koin.get<NotificationCenter>().sync(account) { sync.performPeriodicMailSync(account) }
        val push = koin.get<PushController>()
        push.start()
        assertTrue(device.waitFor(5000, {}) { push.backendSources.isNotEmpty() })
        return account to push
    }

    /** A choice on the general settings screen (the mode its radio button sets, saved as the screen saves it). */
    private fun choose(mode: SyncMode) {
        PartMeta.syncMode = mode
        CoroutineScope(Dispatchers.IO).launch { GlobalContext.get().get<RealGeneralSettingsManager>().saveSettingsAsync() }
    }

    /** Mail sent now is not fetched by a run of the periodic sync. */
    private fun assertSyncFetchesNothing(account: Account2) {
        assertTrue(device.sendMail(greenMail, account, "Later"))
        device.runMailSync(account)
        assertEquals(0, GlobalContext.get().get<MessageStoreFactory>().getLocalStore(account).messageIds(account.inboxFolderId!!).size)
    }

    @Test
    fun pushedMailIsNotified() {
        val context = RuntimeEnvironment.getApplication()
        val account = startPush().first
        Thread.sleep(1500)
        device.sendMail(greenMail, account, "Pushed", "Cat <cat@example.com>", "Right away")

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        device.waitFor(15_000, { Thread.sleep(180); ShadowLooper.idleMainLooper() }) { notifications.size() > 0 }
        val notification = notifications.getNotification(account.id * 27 + 9)
        assertEquals("Pushed", notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun neverStopsPushAndSyncUntilAlways() {
        val (account, push) = startPush()
        choose(SyncMode.NEVER)
        assertTrue(device.waitFor { push.backendSources.isEmpty() })
        assertSyncFetchesNothing(account)

        choose(SyncMode.ALWAYS)
        assertTrue(device.waitFor { push.backendSources.isNotEmpty() })
    }

    @Test
    fun autoSyncChoiceFollowsTheSystemSwitch() {
        val (account, push) = startPush()
        choose(SyncMode.WIFI_ONLY) // "Only when 'Auto-sync' is checked"
        ContentResolver.setMasterSyncAutomatically(false)
        assertTrue(device.waitFor { push.backendSources.isEmpty() })
        assertSyncFetchesNothing(account)

        ContentResolver.setMasterSyncAutomatically(true)
        assertTrue(device.waitFor(5000, {}) { push.backendSources.isNotEmpty() })
    }

    @Test
    fun disablePushOnThePushInfoScreen() {
        val (account, push) = startPush()
        val screen = Robolectric.buildActivity(PushInfoActivity::class.java).setup().get()
        screen.findViewById<Button>(R.id.disablePushButton).performClick()
        assertTrue(device.waitFor(5000, {}) { push.backendSources.isEmpty() })
        assertEquals(Account2.FolderView.NONE, account.pushState)
        assertTrue(screen.isFinishing)
    }
}
