/*
 * Builds PermanentService under Robolectric, runs onCreate and one start command, and checks
 * through the service shadow that it went to the foreground. It checks the notification's fixed
 * id, its channel and its custom small layout. The channel is then read back from
 * NotificationManager to confirm its importance is low.
 */
package email.home.allmail.launcher.alive

import android.app.NotificationManager
import app.resources3.ResourceIds
import device.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keep-alive service runs in the foreground with the ongoing "Email Launcher" notification (open app, new email). */
@RunWith(AppRunner::class)
class PermanentServiceTest {
    @Test
    fun postsTheOngoingNotification() {
        val service = Robolectric.buildService(PermanentService::class.java).create().startCommand(0, 1).get()
        val shadow = shadowOf(service)
        assertEquals(100003, shadow.lastForegroundNotificationId)
        val notification = shadow.lastForegroundNotification
        assertEquals("Email Launcher", notification.channelId)
        assertEquals(ResourceIds.feature_shortcut_notification_small, notification.contentView.layoutId)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("Email Launcher").importance)
    }
}
