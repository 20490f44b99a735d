/*
 * Sends a push of type message to FcmService twice, around a new mail, and checks the notification
 * posted for that mail. The notification is looked up by an id the test derives from the account
 * id, and its title and text must be the sender's display name and the subject.
 */
package email.home.allmail.launcher.service

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import device.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push of type "message" checks mail: what arrived on the server since the last sync is notified. */
@RunWith(AppRunner::class)
class FcmServiceTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        greenMail.stop()
    }

    @Test
    fun messagePushShowsNewMail() {
        val context = RuntimeEnvironment.getApplication()
        val account = device.startAppWithAccount(greenMail)
        val service = Robolectric.setupService(FcmService::class.java)
        val push = RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "message").build()
        // the first check only brings in the mail already there
        service.onMessageReceived(push)

        device.sendMail(greenMail, account, "Lunch?", "Bob <bob@example.com>", "At noon")
        service.onMessageReceived(push)

        // The id is account.id * 27 + 9, so an account id of 1 gives 36.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(account.id * 27 + 9)
        assertEquals("Bob", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Lunch?", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
