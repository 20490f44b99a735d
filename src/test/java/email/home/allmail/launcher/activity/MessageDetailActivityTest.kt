/*
 * Drives the message detail screen against an in-process GreenMail server. setUp starts SMTP and
 * IMAP on free ports and creates the app's account for the mailbox user. It then sends two
 * messages through the app's backend, waits for them to arrive and syncs the inbox into the local
 * store. open finds a message's uid in that store by subject and starts the activity; page and
 * currentPage poll until the pager's selected fragment is resumed and has its message. The tests
 * cover HTML and attachment display, opening and saving the attachment, paging, reply, delete and
 * move.
 */
package email.home.allmail.launcher.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.messageview.MessageViewFragment
import app.resources3.ViewIds
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.ui.messageview.MessageTopView
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import mailref.MessageReference
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules
import sharedpkg.PreferenceStore

/** A GreenMail inbox opened in the detail screen: HTML body and attachment show and the attachment opens; paging; reply. */
@RunWith(AppRunner::class)
class MessageDetailActivityTest {
    /**
     * dynamicPort lets each run bind free ports, so tests and parallel runs do not clash over
     * fixed ones.
     */
    private val greenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    private lateinit var account: Account2
    private lateinit var activity: MessageDetailActivity

    @Before
    fun setUp() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        account = device.startAppWithAccount(greenMail)
        send("Lunch") { it.setText("Noon at the usual place?") }
        // The Report message carries an HTML part plus a text attachment; later tests expect it to
        // be named report.csv and to hold two CSV lines.
        send("Report") { it.setContent(device.htmlWithTextAttachment("<p>The <b>figures</b> are attached.</p>")) }
        // Waits up to 5000 ms for both messages to be delivered, so the sync below sees two
        // messages in the inbox.
        greenMail.waitForIncomingEmail(5000, 2)
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        controller.refreshFolders(account)
        // The folder list is refreshed first, then the inbox contents are synced; !! throws at
        // once if the account has no inbox id.
        controller.syncFolder(account, account.inboxFolderId!!, null)
    }

    @After
    fun tearDown() {
        greenMail.stop()
    }

    private fun send(subject: String, body: (MimeMessage) -> Unit) {
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("alice@example.org", "Alice"))
        message.setRecipients(Message.RecipientType.TO, "user@example.com")
        message.subject = subject
        body(message)
        // Lunch is dated one minute before Report, so the two have a fixed order;
        // pagesToTheNextMessage expects Lunch at the index after Report.
        message.sentDate = java.util.Date(System.currentTimeMillis() - if (subject == "Lunch") 60_000 else 0)
        // Goes out through the app's backend for the account rather than straight into GreenMail.
        get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).sendMessage(message)
    }

    /**
     * Polls for up to 10 seconds. Each round sleeps 20 ms so background threads can progress, then
     * idles the main looper so posted UI work runs. The final assertTrue checks again, so a
     * timeout fails the test instead of returning quietly.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    /** Opens the detail screen on the inbox message with [subject], as the list does. */
    private fun open(subject: String) {
        val store = get<app.dorlelor.cache.MessageStoreFactory>(app.dorlelor.cache.MessageStoreFactory::class.java).getLocalStore(account)
        val inbox = account.inboxFolderId!!
        // Reads the uid straight from the local messages table by folder id and subject; getString
        // throws if no row matched, for example when the sync did not bring the message in.
        val uid = store.database.execute(false) { db ->
            db.rawQuery("SELECT uid FROM messages WHERE folder_id = ? AND subject = ?", arrayOf(inbox.toString(), subject))
                .use { it.moveToFirst(); it.getString(0) }
        }
        // The MessageReference, built from the account uuid, the folder and the uid, is passed as
        // its identity string under the reference key.
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity::class.java)
            .putExtra("reference", MessageReference(account.uuid, inbox, uid).toIdentityString())
            .putExtra("accountId", account.uuid)
            .putExtra("openFoldId", inbox)
        val controller = Robolectric.buildActivity(MessageDetailActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // visible() attaches the activity to a window so its views are laid out; currentPage
        // accepts only a resumed fragment.
        activity = controller.setup().visible().get()
    }

    /** The page fragment on screen, once its message is shown. */
    private fun page(): MessageViewFragment {
        waitFor { currentPage()?.message != null }
        return currentPage()!!
    }

    /**
     * The fragment manager can also hold neighbouring pages. So the match is the resumed fragment
     * whose uid equals that of the adapter item at the pager's current index. getOrNull gives null
     * while that index is past the end of the list, so the wait simply goes on.
     */
    private fun currentPage(): MessageViewFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<MessageViewFragment>()
            .firstOrNull { it.isResumed && it.messageReference.uid == activity.pagerAdapter().messages.getOrNull(activity.viewPager.currentItem)?.messageReference()?.uid }

    /**
     * Casts the pager's adapter to the activity's nested adapter type to reach its messages list.
     */
    private fun MessageDetailActivity.pagerAdapter() = viewPager.adapter as MessageDetailActivity.MessagePagerAdapter

    @Test
    fun showsHtmlAndAttachmentThatOpens() {
        open("Report")
        val view = page().requireView() as MessageTopView
        assertEquals("Report", view.findViewById<TextView>(ViewIds.subject).text.toString())
        // The HTML is checked in the markup the container holds, tags included, not in rendered
        // text.
        assertTrue(view.containerView.html.contains("<b>figures</b>"))
        val row = view.containerView.attachmentsView.getChildAt(0)
        assertEquals("report.csv", row.findViewById<TextView>(ViewIds.attachment_name).text.toString())

        row.performClick()
        // The viewer intent may be started after the click returns, so the wait comes before the
        // started intent is read.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("text/plain", opened.type)
        // the viewer app gets the attachment's copy through the app's file provider
        assertEquals("email.home.allmail.launcher.fileprovider", opened.data!!.authority)
        // The uri's last path segment names the copy in the attachments folder of the cache dir.
        // CRLF is turned into LF because MIME text parts travel with CRLF line ends.
        val copy = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "attachments/" + opened.data!!.lastPathSegment)
        assertEquals("a,b\n1,2\n", copy.readText().replace("\r\n", "\n"))
    }

    @Test
    fun savesAttachmentToThePickedDocument() {
        open("Report")
        val page = page()
        val row = (page.requireView() as MessageTopView).containerView.attachmentsView.getChildAt(0)
        row.findViewById<android.view.View>(ViewIds.save_button).performClick()
        // The save button asks for a document to create, titled with the attachment name; the test
        // answers with a content uri backed by a byte buffer.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        assertEquals("report.csv", pick.intent.getStringExtra(Intent.EXTRA_TITLE))
        val document = android.net.Uri.parse("content://documents/report.csv")
        val saved = java.io.ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(document, saved)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(document))
        // The check needs both an enabled row and the full content in the buffer before the save
        // counts as done.
        waitFor { row.isEnabled && saved.toString().replace("\r\n", "\n") == "a,b\n1,2\n" }
    }

    @Test
    fun pagesToTheNextMessage() {
        open("Report")
        assertEquals("Report", page().message!!.subject)
        // Report is newer than Lunch, so the next index is Lunch; false skips the scroll
        // animation.
        activity.viewPager.setCurrentItem(activity.viewPager.currentItem + 1, false)
        waitFor { currentPage()?.message?.subject == "Lunch" }
    }

    @Test
    fun replyOpensComposeWithQuote() {
        open("Lunch")
        // Waits until the page has its message, so the reply menu item has something to reply to.
        page()
        shadowOf(activity).clickMenuItem(ViewIds.reply)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MessageComposeActivity.ACTION_REPLY, intent.action)
        // The intent the reply started is fed into a fresh compose activity, to check what the
        // reply fills in.
        val controller = Robolectric.buildActivity(MessageComposeActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val compose = controller.setup().get()
        waitFor { compose.relatedMessage != null }
        // trimEnd removes any comma or space the To field leaves after the last address.
        assertEquals("Alice <alice@example.org>", compose.toView.text.toString().trimEnd(',', ' '))
        assertEquals("Re: Lunch", compose.subjectView.text.toString())
        assertTrue(compose.bodyPresenter.views.bodyEditor.text.toString().contains("Noon at the usual place?"))
    }

    @Test
    fun deleteFromTheMenuRemovesItOnTheServer() {
        open("Lunch")
        page()
        shadowOf(activity).clickMenuItem(ViewIds.delete)
        // Reads GreenMail's own inbox for the user, so the check shows that the delete reached the
        // server and not just the local store.
        val inbox = greenMail.managers.imapHostManager.getInbox(greenMail.managers.userManager.getUser("user"))
        waitFor { inbox.messages.none { it.mimeMessage.subject == "Lunch" } }
        // the pager drops the deleted message's page and shows the one left
        waitFor { activity.pagerAdapter().messages.map { it.subject } == listOf("Report") && currentPage()?.message?.subject == "Report" }
    }

    @Test
    fun moveFromTheMenuPutsItInThePickedFolder() {
        val user = greenMail.managers.userManager.getUser("user")
        // The Archive mailbox is created on the server and folders are refreshed before the screen
        // opens, so the move dialog can list it.
        val archive = greenMail.managers.imapHostManager.createMailbox(user, "Archive")
        get<PreferenceStore>(PreferenceStore::class.java).refreshFolders(account)
        open("Lunch")
        page()
        shadowOf(activity).clickMenuItem(ViewIds.move)
        val list = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Picks the dialog's first row; the next line confirms that it is Archive, and the wait
        // then looks in that server mailbox.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals("Archive", list.adapter.getItem(0).toString())
        waitFor { archive.messages.any { it.mimeMessage.subject == "Lunch" } }
    }
}
