/*
 * Runs search end to end. GreenMail serves SMTP and IMAP, and setUp sends four messages through
 * the app's own backend and syncs the inbox. The test then types into MessageSearchActivity's
 * search field. Results arrive asynchronously, so each step polls with waitFor, which pumps the
 * main looper between checks. The fixed 900 ms idles let delayed work on the empty view run before
 * its visibility is asserted.
 */
package messagelist

import account.backend.BackendRegistry
import android.os.Looper
import android.view.View
import app.di2.Account2
import app.mail.ui.MessageListFragment
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.MessageSearchActivity
import java.time.Duration
import java.util.Date
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharedpkg.PreferenceStore

/** The list's search button opens the search screen over a GreenMail account synced by the app: a word in two subjects and one body lists those three, a word in nothing shows the empty view, an empty query shows nothing, clear resets. */
@RunWith(AppRunner::class)
class MessageSearchTest {
    /**
     * dynamicPort lets GreenMail choose free ports, so the test does not depend on the fixed
     * ServerSetupTest ports being available.
     */
    private val greenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    private lateinit var account: Account2

    @Before
    fun setUp() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        account = device.startAppWithAccount(greenMail)
        // The dates are 1000, 3000, 2000 and 4000. The word lunch is in the subjects Lunch plans
        // and Lunch menu and in the body of Budget, and Weekly report has no match. Sorted newest
        // first, the matches are Budget (3000), Lunch menu (2000), Lunch plans (1000), which is
        // the order the test expects.
        send("Lunch plans", "see you at noon", 1000)
        send("Budget", "the lunch budget is approved", 3000)
        send("Lunch menu", "pasta", 2000)
        send("Weekly report", "nothing here", 4000)
        // Waits up to 5 s for GreenMail to receive all four messages, so the sync below finds them
        // on the server.
        greenMail.waitForIncomingEmail(5000, 4)
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        // The folder refresh comes before the inbox sync, the same order the sign-in test in
        // PreferenceStoreTest uses.
        controller.refreshFolders(account)
        controller.syncFolder(account, account.inboxFolderId!!, null)
    }

    @After
    fun tearDown() {
        greenMail.stop()
    }

    private fun send(subject: String, text: String, date: Long) {
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("ann@example.org", "Ann"))
        message.setRecipients(Message.RecipientType.TO, "user@example.com")
        message.subject = subject
        message.sentDate = Date(date)
        message.setText(text)
        get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).sendMessage(message)
    }

    /**
     * Polls check every 10 ms for up to 5 s and idles the main looper each round, so work posted
     * to the main thread can run. The final assertTrue fails the test if the deadline passed
     * first.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    @Test
    fun wordListsItsMatchesNothingShowsEmptyViewAndClearResets() {
        // Written before MainActivity is built, so the flag is already in place when the
        // activity's setup runs.
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is nested: the fragment in flContainer has its own child manager, and that
        // manager hosts MessageListFragment.
        val list = main.supportFragmentManager.findFragmentById(R.id.flContainer)!!
            .childFragmentManager.findFragmentById(ViewIds.fragment_container) as MessageListFragment
        list.requireView().findViewById<View>(ViewIds.rl_search_box).performClick()
        // Robolectric records started activities instead of launching them, so the search screen
        // is built from the intent that the click started.
        val search = Robolectric.buildActivity(MessageSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        search.searchView.setText("lunch")
        waitFor { search.adapter.messages.map { it.subject } == listOf("Budget", "Lunch menu", "Lunch plans") }

        // holiday matches no message, so the adapter empties. The extra 900 ms idle lets any
        // delayed update to the empty view run before its visibility is checked.
        search.searchView.setText("holiday")
        waitFor { search.adapter.messages.isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(View.VISIBLE, search.llEmptyLayout.visibility)

        // An empty query shows neither results nor the empty view, unlike a query with no matches.
        search.searchView.setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertTrue(search.adapter.messages.isEmpty())
        assertEquals(View.GONE, search.llEmptyLayout.visibility)

        search.searchView.setText("lunch")
        waitFor { search.adapter.messages.size == 3 }
        // Clearing is checked after a single looper idle: the field is empty, the list is empty
        // and the empty view is hidden.
        search.clearView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", search.searchView.text.toString())
        assertTrue(search.adapter.messages.isEmpty())
        assertEquals(View.GONE, search.llEmptyLayout.visibility)
    }
}
