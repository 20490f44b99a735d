/*
 * Runs the message screen end to end against an in-process GreenMail server. The test saves an
 * account that points at GreenMail's IMAP and SMTP ports and builds a BackendRegistry whose "imap"
 * factory creates a MailBackend over the account's local store. It then replaces the Koin
 * container with one holding those objects. A message is sent through SMTP and INBOX is synced,
 * which stores its uid. MessageViewFragment is then opened with a reference to that uid, and the
 * main looper is polled until the fragment holds the message. Finally the test checks the shown
 * subject, the local read flag, the server's SEEN flag and the stored source, then loads the
 * message again with the server stopped.
 */
package app.messageview

import account.backend.BackendFactory
import account.backend.BackendRegistry
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.auth.login.AccountInfo
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.LocalStore
import app.dorlelor.cache.MessageStoreFactory
import app.outgoing.ErrorHandler
import app.resources3.ViewIds
import backendimpl.MailBackend
import ftp.client.TransportConfig
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import mailref.MessageReference
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.openintents.openpgp.OpenPgpDecryptionResult
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening a message not stored locally fetches it through the backend, shows it, keeps it and marks it read here and on the server. */
@RunWith(RobolectricTestRunner::class)
class MessageViewLoadTest {
    /**
     * The server is started at construction, so its ports are already known when the test writes
     * the account's server settings.
     */
    private val greenMail = device.startGreenMail()

    /** Stands in for the detail screen that hosts the message pages. */
    class Host : FragmentActivity(), MessageViewFragment.Listener {
        // These callbacks do nothing. The host activity only has to implement
        // MessageViewFragment.Listener for the fragment to attach to it.
        override fun onForwardClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?) {}
        override fun onForwardAsAttachmentClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?) {}
        override fun onReplyClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?) {}
        override fun onReplyAllClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?) {}
        override fun onEditDraftClicked(messageReference: MessageReference) {}
        override fun onCompose(account: Account2) {}
        override fun onCloseRequested() {}
    }

    @After
    fun tearDown() {
        greenMail.stop()
        // stopKoin runs after GreenMail stops, so the container this test started does not carry
        // over into later tests.
        stopKoin()
    }

    @Test
    fun fetchesShowsAndMarksRead() {
        inject.ContextHolder.application = RuntimeEnvironment.getApplication()
        val account = AccountRepository.getInstance().newAccount("user@example.com")
        // Both incoming and outgoing settings point at loopback with GreenMail's own ports and the
        // same user and password, so the backend's IMAP and SMTP traffic both reach the in-process
        // server.
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        AccountRepository.getInstance().saveAccount(account)
        val stores = MessageStoreFactory(RuntimeEnvironment.getApplication())
        val store = stores.getLocalStore(account)
        // Each createBackend call builds a MailBackend over the single store captured above, so
        // the backend's writes and the test's SQL reads hit the same database.
        val registry = BackendRegistry(mapOf("imap" to object : BackendFactory {
            override fun createBackend(account: Account2) = MailBackend(account.email, store,
                TransportConfig(account.incomingServerSettings, AccountInfo(account), null, null),
                ErrorHandler(account.outgoingServerSettings, null, null))
        }))
        stopKoin() // the app (EmailApp) started its container; this test sets up its own
        // The new container holds the same store factory and registry objects the test uses
        // directly, plus a PreferenceStore built from them, so objects taken from Koin share this
        // test's store.
        startKoin { modules(module { single { stores }; single { registry }; single { sharedpkg.PreferenceStore(AccountRepository.getInstance(), stores, registry) } }) }

        val sent = MimeMessage(Session.getInstance(Properties()))
        sent.setFrom(InternetAddress("alice@example.org", "Alice"))
        sent.setRecipients(Message.RecipientType.TO, "user@example.com")
        sent.subject = "Lunch"
        sent.setText("Noon at the usual place?")
        val backend = registry.getBackend(account)
        backend.sendMessage(sent)
        // Blocks for up to 5000 ms until GreenMail has received one message, so the sync below can
        // find it in INBOX.
        greenMail.waitForIncomingEmail(5000, 1)
        // The folder list must be refreshed before sync so that INBOX has a local id, which
        // remoteFolderIds looks up two lines down.
        backend.refreshFolderList()
        backend.sync("INBOX")
        val inboxId = store.remoteFolderIds().getValue("INBOX")
        // single() throws unless exactly one message is stored, so this line also checks that the
        // sync brought in the one sent message.
        val uid = store.messageIds(inboxId).keys.single()
        val reference = MessageReference(account.uuid, inboxId, uid)

        val fragment = MessageViewFragment()
        // The fragment receives the message only as the reference's identity string in its
        // arguments.
        fragment.arguments = Bundle().apply { putString(MessageViewFragment.ARG_REFERENCE, reference.toIdentityString()) }
        val controller = Robolectric.buildActivity(Host::class.java)
        // The theme is set before setup, so the activity and the fragment's views inflate under
        // AppCompat.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        // commitNow attaches the fragment synchronously, so its load has started before the
        // polling loop begins.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Polls up to 100 times at 50 ms each, about 5 seconds in total. Each round idles the main
        // looper so that results posted from the background load get delivered. Once the message
        // is set, the remaining rounds do nothing.
        repeat(100) {
            if (fragment.message == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertNotNull(fragment.message)
        assertEquals("Lunch", fragment.requireView().findViewById<TextView>(ViewIds.subject).text.toString())
        assertEquals("1", column(store, "read", uid))
        // SEEN on GreenMail's stored copy shows that opening the message marked it read on the
        // server as well as locally.
        assertTrue(greenMail.receivedMessages[0].isSet(jakarta.mail.Flags.Flag.SEEN))
        // kept locally: the next open reads the stored source
        assertEquals("1", column(store, "source IS NOT NULL", uid))
        // With the server stopped, this load can only succeed from the source kept in the local
        // store.
        greenMail.stop()
        assertEquals("Lunch", MessageViewFragment.loadMessage(account, reference).subject)
    }

    /**
     * The column argument is pasted into the SQL, so it can be an expression such as "source IS
     * NOT NULL". SQLite returns 1 or 0 for that, read back here as the string "1" or "0". Returns
     * null when no row has the uid.
     */
    private fun column(store: LocalStore, column: String, uid: String): String? = store.database.execute(false) { db ->
        db.rawQuery("SELECT $column FROM messages WHERE uid = ?", arrayOf(uid)).use { if (it.moveToFirst()) it.getString(0) else null }
    }
}
