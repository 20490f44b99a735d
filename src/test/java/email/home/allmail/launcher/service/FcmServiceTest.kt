package email.home.allmail.launcher.service

import android.app.Notification
import android.app.NotificationManager
import app.di2.AccountRepository
import app.outgoing.ErrorHandler
import com.google.firebase.messaging.RemoteMessage
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import device.AppRunner
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules

/** A push of type "message" checks mail: what arrived on the server since the last sync is notified. */
@RunWith(AppRunner::class)
class FcmServiceTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() {
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun messagePushShowsNewMail() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        val context = RuntimeEnvironment.getApplication()
        val account = AccountRepository.getInstance().newAccount("user@example.com")
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        AccountRepository.getInstance().saveAccount(account)
        stopKoin() // the app (EmailApp) started its container; this test sets up its own
        startKoin {
            androidContext(context)
            modules(DataModules.modules + CoreModules.modules + FeatureModules.modules)
        }
        val service = Robolectric.setupService(FcmService::class.java)
        val push = RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "message").build()
        // the first check only brings in the mail already there
        service.onMessageReceived(push)

        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("Bob <bob@example.com>"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = "Lunch?"
        message.setText("At noon")
        ErrorHandler(account.outgoingServerSettings, null, null).sendMessage(message)
        greenMail.waitForIncomingEmail(5000, 1)
        service.onMessageReceived(push)

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(account.id * 27 + 9)
        assertEquals("Bob", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Lunch?", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
