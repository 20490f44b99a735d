package push.controller

import android.app.Notification
import android.app.NotificationManager
import app.di2.AccountRepository
import app.notification2.NotificationCenter
import app.outgoing.ErrorHandler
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules
import sharedpkg.PreferenceStore

/** With push on, mail arriving in the inbox is notified without waiting for the periodic sync. */
@RunWith(AppRunner::class)
class PushControllerTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    private var controller: PushController? = null

    @After
    fun tearDown() {
        controller?.backendSources?.values?.forEach { it.destroy() }
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun pushedMailIsNotified() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        val context = RuntimeEnvironment.getApplication()
        val account = AccountRepository.getInstance().newAccount("user@example.com")
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        AccountRepository.getInstance().saveAccount(account)
        stopKoin() // the app (EmailApp) started its container; this test sets up its own
        val koin = startKoin {
            androidContext(context)
            modules(DataModules.modules + CoreModules.modules + FeatureModules.modules)
        }.koin
        val sync = koin.get<PreferenceStore>()
        koin.get<NotificationCenter>().sync(account) { sync.performPeriodicMailSync(account) }

        val push = koin.get<PushController>()
        controller = push
        push.reloadAccounts()
        Thread.sleep(1500)
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("Cat <cat@example.com>"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
        message.subject = "Pushed"
        message.setText("Right away")
        ErrorHandler(account.outgoingServerSettings, null, null).sendMessage(message)

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 15_000
        while (notifications.size() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            ShadowLooper.idleMainLooper()
        }
        val notification = notifications.getNotification(account.id * 27 + 9)
        assertEquals("Pushed", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
