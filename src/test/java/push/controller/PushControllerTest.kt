package push.controller

import android.app.Notification
import android.app.NotificationManager
import app.notification2.NotificationCenter
import device.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sharedpkg.PreferenceStore

/** With push on, mail arriving in the inbox is notified without waiting for the periodic sync. */
@RunWith(AppRunner::class)
class PushControllerTest {
    private val greenMail = device.startGreenMail()
    private var controller: PushController? = null

    @After
    fun tearDown() {
        controller?.backendSources?.values?.forEach { it.destroy() }
        greenMail.stop()
    }

    @Test
    fun pushedMailIsNotified() {
        val context = RuntimeEnvironment.getApplication()
        val account = device.startAppWithAccount(greenMail)
        val koin = GlobalContext.get()
        val sync = koin.get<PreferenceStore>()
        koin.get<NotificationCenter>().sync(account) { sync.performPeriodicMailSync(account) }

        val push = koin.get<PushController>()
        controller = push
        push.reloadAccounts()
        Thread.sleep(1500)
        device.sendMail(greenMail, account, "Pushed", "Cat <cat@example.com>", "Right away")

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        device.waitFor(15_000, { Thread.sleep(180); ShadowLooper.idleMainLooper() }) { notifications.size() > 0 }
        val notification = notifications.getNotification(account.id * 27 + 9)
        assertEquals("Pushed", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
