/*
 * Runs whole sign-in flows against servers on this machine: GreenMail serves SMTP and IMAP, an
 * OAuthServer issues tokens, and the app's API server records push registrations. start() seeds
 * the mailbox with two messages, points the provider's mail and OAuth endpoints at these servers
 * through system properties, resets the accounts and launches MainActivity; tapRow and outlookPage
 * need it to have run. Each test taps a provider row, plays the provider's chooser or page, and
 * hands its result back to the host activity. assertInboxShows then checks the list, the unread
 * count and an XOAUTH2 send, and tearDown stops all three servers.
 */
package app.account.dialog

import account.backend.BackendRegistry
import android.app.job.JobScheduler
import android.net.Uri
import androidx.work.impl.background.systemjob.SystemJobService
import email.home.allmail.launcher.alive.PermanentJobService
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AccountRepository
import app.mail.ui.MessageListFragment
import app.overlay.OverlayFragment
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.OAuthWebActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.OAuthServer

/** A new user signs in on the login overlay (Gmail, Outlook): the account is created and its inbox shows. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInTest {
    /**
     * The ports are chosen when GreenMail starts, so later lines read greenMail.smtp.port and
     * greenMail.imap.port rather than fixed numbers.
     */
    private val greenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    /**
     * Stays null until start() builds the server, so tearDown stops it only when a test got that
     * far.
     */
    private var oauth: OAuthServer? = null
    /**
     * Built with the test instance, before start(), and stopped in tearDown; gmailSignIn reads its
     * pushAccounts.
     */
    private val api = device.startApiServer()
    private lateinit var main: MainActivity
    /**
     * Kept so outlookAddedFromTheAccountDialog can pause, stop and later restart the main activity
     * around the LoginActivity flow.
     */
    private lateinit var mainController: org.robolectric.android.controller.ActivityController<MainActivity>

    @After
    fun tearDown() {
        greenMail.stop()
        oauth?.server?.stop(0)
        api.server.stop(0)
    }

    /** The user's mail server and sign-in provider on this machine, then the app's main screen (login overlay, or the list of [signedIn]). */
    private fun start(address: String, provider: String, signedIn: String? = null) {
        greenMail.start()
        // Login and password are the address and "secret", the same pair the OAuthServer below is
        // built with.
        greenMail.setUser(address, address, "secret")
        val smtp = Properties().apply { put("mail.smtp.host", "127.0.0.1"); put("mail.smtp.port", greenMail.smtp.port.toString()) }
        // Two messages are delivered before sign-in; assertInboxShows expects them as itemCount 2
        // and unread count "2".
        listOf("One", "Two").forEach { subject ->
            Transport.send(MimeMessage(Session.getInstance(smtp)).apply {
                setFrom(InternetAddress("alice@example.org"))
                setRecipients(Message.RecipientType.TO, address)
                setSubject(subject)
                setText("About $subject")
            })
        }
        // Port 0 lets the system pick a free port, which the next line reads back to form the base
        // URL.
        val server = OAuthServer(0, address, "secret").also { it.server.start(); oauth = it }
        val base = "http://127.0.0.1:${server.server.address.port}"
        System.setProperty("mail.$provider.imap", "127.0.0.1:${greenMail.imap.port}:NONE")
        System.setProperty("mail.$provider.smtp", "127.0.0.1:${greenMail.smtp.port}:NONE")
        System.setProperty("oauth.$provider.auth_endpoint", "$base/authorize")
        System.setProperty("oauth.$provider.token_endpoint", "$base/token")
        // Empties the repository, then saves signedIn as an existing account when it is given.
        AccountRepository.getInstance().run { loadAccounts(emptyList()); signedIn?.let { saveAccount(newAccount(it)) } }
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = mainController.get()
        // With no account the overlay must reach LoginFragment; with signedIn it must reach
        // MessageListFragment.
        waitFor { shownFragment().let { if (signedIn == null) it is LoginFragment else it is MessageListFragment } }
    }

    /**
     * The shown screen is OverlayFragment's child in fragment_container, and OverlayFragment
     * itself sits in the activity's flContainer.
     */
    private fun shownFragment() = (main.supportFragmentManager.findFragmentById(R.id.flContainer) as OverlayFragment)
        .childFragmentManager.findFragmentById(ViewIds.fragment_container)

    /**
     * The defaults target the login overlay's provider list, matching rows by their tv_google
     * label; the account dialog passes rv_account and email instead.
     */
    private fun tapRow(text: String, login: androidx.fragment.app.Fragment = shownFragment()!!, rows: Int = R.id.rv_login, label: Int = R.id.tv_google) {
        val list = login.requireView().findViewById<RecyclerView>(rows)
        // Measures and lays out the list by hand so it binds its rows; 1600 px tall keeps every
        // row a child. first() throws when no row's label equals text.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(label).text == text }.performClick()
    }

    /**
     * Polls for up to 15 s; a false result fails the assertion.
     */
    private fun waitFor(check: () -> Boolean) = assertTrue(device.waitFor(15_000, check = check))

    /** Ends when the overlay has turned into the message list of the new account, showing its two messages and, in the drawer, their unread count; the account then sends one (SMTP with its XOAUTH2 token). */
    private fun assertInboxShows(address: String) {
        // The list must hold the two seeded messages before the new account is read.
        waitFor { (shownFragment() as? MessageListFragment)?.view?.findViewById<RecyclerView>(ViewIds.message_list)?.adapter?.itemCount == 2 }
        // last() is the account created by sign-in, because start() cleared the repository and
        // saved at most signedIn before it.
        val account = AccountRepository.getInstance().getAccounts().last()
        assertEquals(address, account.email)
        waitFor { (shownFragment() as MessageListFragment).let { it.currentAccount!!.email == address && it.drawer!!.inboxNumView.text == "2" } }
        assertEquals("XOAUTH2", account.outgoingServerSettings.authType)
        // Sends through GreenMail's SMTP with the account's XOAUTH2 token.
        get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).sendMessage(MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress(address))
            setRecipients(Message.RecipientType.TO, "alice@example.org")
            setText("Hello")
        })
        // GreenMail counts every received message: the two seeded in start() plus this send make
        // 3, awaited for up to 5 s.
        assertTrue(greenMail.waitForIncomingEmail(5000, 3))
    }

    @Test
    fun gmailSignIn() {
        start("user@gmail.com", "google")
        tapRow(main.getString(R.string.log_in_to_google))
        // The row tap started Google sign-in for a result; the same intent is replayed into the
        // chooser.
        val signIn = shadowOf(main).nextStartedActivityForResult.intent
        // The device's Google account chooser: the user types the address.
        val chooser = Robolectric.buildActivity(SignInHubActivity::class.java, signIn).setup().get()
        chooser.findViewById<EditText>(android.R.id.edit).setText("user@gmail.com")
        chooser.findViewById<Button>(android.R.id.button1).performClick()
        waitFor { chooser.isFinishing }
        // Hands the chooser's result code and intent back to main, as the platform would deliver
        // them.
        shadowOf(main).receiveResult(signIn, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertInboxShows("user@gmail.com")
        // The new account's periodic sync is scheduled (WorkManager's job), the keep-alive job keeps its own id, and
        // the app's server was told to push the account's mail.
        val jobs = main.getSystemService(JobScheduler::class.java)
        // WorkManager schedules through SystemJobService, so any pending job of that class shows
        // the sync was enqueued.
        waitFor { jobs.allPendingJobs.any { it.service.className == SystemJobService::class.java.name } }
        // The keep-alive job must be pending under the id PermanentJobService.DEFAULT_STATE.
        assertEquals(PermanentJobService::class.java.name, jobs.getPendingJob(PermanentJobService.DEFAULT_STATE)?.service?.className)
        // Set equality: exactly this one address was registered for push.
        waitFor { api.pushAccounts == setOf("user@gmail.com") }
    }

    @Test
    fun outlookSignIn() {
        start("user@outlook.com", "outlook")
        tapRow(main.getString(R.string.log_in_to_outlook))
        outlookPage(main)
        assertInboxShows("user@outlook.com")
    }

    /** A second account, added from the list's account dialog in LoginActivity while the list is stopped; then the dialog switches back. */
    @Test
    fun outlookAddedFromTheAccountDialog() {
        start("user@outlook.com", "outlook", signedIn = "first@gmail.com")
        val list = shownFragment() as MessageListFragment
        list.requireView().findViewById<android.view.View>(ViewIds.iv_account).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The add-account row starts LoginActivity; the next line takes that intent from main's
        // started activities.
        list.childFragmentManager.fragments.filterIsInstance<AccountDialogFragment>().single().requireView().findViewById<android.view.View>(R.id.ll_add_account).performClick()
        val login = Robolectric.buildActivity(email.home.allmail.launcher.activity.LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Main is stopped while LoginActivity runs the sign-in and is restarted only after
        // LoginActivity finishes.
        mainController.pause().stop()
        tapRow(main.getString(R.string.log_in_to_outlook), login.supportFragmentManager.findFragmentById(ViewIds.container)!!)
        outlookPage(login)
        waitFor { login.isFinishing }
        mainController.restart().resume()
        assertInboxShows("user@outlook.com")

        list.requireView().findViewById<android.view.View>(ViewIds.iv_account).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The account dialog's rows are in rv_account and labelled by their email view.
        tapRow("first@gmail.com", list.childFragmentManager.fragments.filterIsInstance<AccountDialogFragment>().single(), R.id.rv_account, R.id.email)
        waitFor { list.currentAccount!!.email == "first@gmail.com" }
    }

    /** The Outlook sign-in page that [host] opened: the provider signs the user in and its redirect returns to [host]. */
    private fun outlookPage(host: android.app.Activity) {
        val signIn = shadowOf(host).nextStartedActivityForResult.intent
        val web = Robolectric.buildActivity(OAuthWebActivity::class.java, signIn).setup().get()
        // The provider's page signs the user in and redirects to the app's redirect URI, as the browser engine meets it.
        val page = web.binding.wvContent
        // Fetches the loaded sign-in URL directly, without following redirects, to read the
        // provider's Location header.
        val connection = URL(shadowOf(page).lastLoadedUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        // Hands the redirect to the activity's WebViewClient as a main-frame redirect; true means
        // the client handled the URL instead of loading it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        waitFor { web.isFinishing }
        // Returns OAuthWebActivity's result to host, which goes on with the sign-in.
        shadowOf(host).receiveResult(signIn, shadowOf(web).resultCode, shadowOf(web).resultIntent)
    }
}
