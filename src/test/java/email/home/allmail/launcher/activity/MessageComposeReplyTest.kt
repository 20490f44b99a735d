/*
 * Tests replies, forwards and drafts against a local store only, with no mail server. setUp
 * creates an account with Inbox and Drafts folders and stores a raw MIME original under uid 7. It
 * then replaces the app's Koin container with one holding this store factory, a config reader and
 * the reply module. Each test opens the compose screen through open and inspects the prefilled
 * fields, the quote views or the MIME message from buildMessage. Further originals (with an
 * attachment, undated or HTML) are saved beside the first by stored, each under its own uid.
 */
package email.home.allmail.launcher.activity

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import app.di2.Account2
import app.di2.AccountRepository
import app.di2.AppConfigReader
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.LocalStore
import app.dorlelor.cache.MessageStoreFactory
import java.io.ByteArrayOutputStream
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import mailref.MessageReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Answers and forwards start from the stored original; leaving keeps a draft that opens again. */
@RunWith(RobolectricTestRunner::class)
class MessageComposeReplyTest {
    private lateinit var account: Account2
    private lateinit var store: LocalStore
    private lateinit var original: MessageReference

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        inject.ContextHolder.application = context
        account = AccountRepository.getInstance().newAccount("me@example.org")
        // The same factory instance goes into Koin below, so anything resolving
        // MessageStoreFactory gets the store this test fills.
        val stores = MessageStoreFactory(context)
        store = stores.getLocalStore(account)
        val inbox = store.createFolder("INBOX", "Inbox", FolderType.INBOX)
        account.draftsFolderId = store.createFolder("Drafts", "Drafts", FolderType.DRAFTS)
        AccountRepository.getInstance().saveAccount(account)
        stopKoin() // the app (EmailApp) started its container; this test sets up its own
        startKoin { modules(module { single { stores }; single { AppConfigReader(context) } }, app.mail.reply.module) }

        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("alice@example.org", "Alice"))
        message.setRecipients(Message.RecipientType.TO, "me@example.org, bob@example.org")
        message.setRecipients(Message.RecipientType.CC, "carol@example.org")
        message.subject = "Lunch"
        // The "-- " line starts the sender's signature, which the reply test expects to be left
        // out of the quote.
        message.setText("Noon at the usual place?\r\n-- \r\nAlice's signature")
        message.sentDate = java.util.Date()
        // saveChanges sets headers such as Message-ID before writeTo; the In-Reply-To check
        // compares with that loaded Message-ID.
        message.saveChanges()
        val values = ContentValues()
        values.put("subject", "Lunch")
        // source holds the whole message exactly as writeTo serialised it.
        values.put("source", ByteArrayOutputStream().also { message.writeTo(it) }.toByteArray())
        store.saveMessage(inbox, "7", values)
        original = MessageReference(account.uuid, inbox, "7")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun open(action: String, reference: MessageReference): MessageComposeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
            .setAction(action).putExtra(MessageComposeActivity.EXTRA_MESSAGE_REFERENCE, reference.toIdentityString())
        val controller = Robolectric.buildActivity(MessageComposeActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // Loading the original happens later: up to 100 rounds of a 20 ms sleep and a looper
        // drain, about 2 s. There is no assert here, so a missing message shows up in a later
        // check.
        repeat(100) {
            if (activity.relatedMessage == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return activity
    }

    @Test
    fun replyAllQuotesOriginalAndLeavingKeepsDraft() {
        val reply = open(MessageComposeActivity.ACTION_REPLY_ALL, original)
        assertEquals("Alice <alice@example.org>", reply.toView.text.toString().trimEnd(',', ' ')) // the recipients are tokens, each followed by ", "
        assertEquals("bob@example.org, carol@example.org", reply.ccView.text.toString().trimEnd(',', ' '))
        assertEquals("Re: Lunch", reply.subjectView.text.toString())
        val body = reply.buildMessage()!!.content as String // the quote, shown below the text, is sent with it
        assertTrue(body, body.contains("-------- Original Message --------\nFrom: Alice <alice@example.org>"))
        assertTrue(body, body.contains("Subject: Lunch\n\nNoon at the usual place?"))
        // The part after the original's "-- " line is not quoted.
        assertTrue(body, !body.contains("signature"))
        assertEquals(reply.relatedMessage!!.messageID, reply.buildMessage()!!.getHeader("In-Reply-To", null))

        reply.messageContentView.setText("Yes!")
        reply.onBackPressedDispatcher.onBackPressed()
        assertTrue(reply.isFinishing)
        assertTrue(device.waitFor { reply.draftUid != null }) // no server here: the draft is kept on the device
        // draftUid is the uid the draft got in the Drafts folder made in setUp.
        val draft = MessageReference(account.uuid, account.draftsFolderId!!, reply.draftUid!!)

        val edit = open(MessageComposeActivity.ACTION_EDIT_DRAFT, draft)
        assertEquals("Re: Lunch", edit.subjectView.text.toString())
        assertTrue(edit.messageContentView.text.startsWith("Yes!\n-------- Original Message --------")) // the draft keeps the quote
        assertEquals("bob@example.org, carol@example.org", edit.ccView.text.toString().trimEnd(',', ' '))
    }

    @Test
    fun replyQuoteFoldsUnfoldsAndIsSent() {
        val reply = open(MessageComposeActivity.ACTION_REPLY, original)
        val views = reply.bodyPresenter.views
        // For a reply the message field starts empty; the quote sits in the separate body editor.
        assertEquals("", reply.messageContentView.text.toString())
        assertTrue(views.bodyEditor.text.contains("From: Alice <alice@example.org>"))
        assertEquals(View.VISIBLE, views.quoteCollapsed.visibility) // shown folded
        assertEquals(View.GONE, views.quoteContainer.visibility)
        // Unfolding shows the editable quote and hides the folded preview.
        views.unfoldButton.performClick()
        assertEquals(View.VISIBLE, views.quoteContainer.visibility)
        assertEquals(View.VISIBLE, views.bodyEditor.visibility)
        assertEquals(View.GONE, views.quoteCollapsed.visibility)
        // Deleting the quote hides its container and shows bodyView, so the sent body is the typed
        // text alone until bodyView is clicked.
        reply.findViewById<View>(app.resources3.ViewIds.quoted_text_delete).performClick()
        assertEquals(View.GONE, views.quoteContainer.visibility)
        assertEquals(View.VISIBLE, views.bodyView.visibility)
        reply.messageContentView.setText("Yes!")
        assertEquals("Yes!", reply.buildMessage()!!.content)
        // Clicking bodyView brings the quote back, so the next build has the typed text followed
        // by the quote.
        views.bodyView.performClick()
        val sent = reply.buildMessage()!!.content as String
        assertTrue(sent, sent.startsWith("Yes!\n-------- Original Message --------") && sent.contains("Noon at the usual place?"))
    }

    @Test
    fun forwardCarriesOriginalAttachments() {
        val forward = open(MessageComposeActivity.ACTION_FORWARD, withAttachment())
        assertEquals("Fwd: Lunch", forward.subjectView.text.toString())
        assertTrue(forward.messageContentView.text.toString().contains("Noon at the usual place?"))
        forward.toView.setText("dave@example.org")
        val content = forward.buildMessage()!!.content as MimeMultipart
        // Two parts: the text part first, then the carried attachment at index 1.
        assertEquals(2, content.count)
        assertEquals("menu.pdf", content.getBodyPart(1).fileName)

        // An original without a Date header is quoted without the date line.
        val undated = open(MessageComposeActivity.ACTION_FORWARD, stored("10", MimeMultipart(MimeBodyPart().apply { setText("Undated") }), dated = false))
        assertTrue(undated.messageContentView.text.toString().let { it.contains("Undated") && !it.contains("Sent:") })
    }

    /** The original with a PDF attached, stored next to it. */
    private fun withAttachment(): MessageReference {
        val text = MimeBodyPart()
        text.setText("Noon at the usual place?", "utf-8")
        val file = MimeBodyPart()
        // A few raw bytes typed application/pdf; only the file name is checked later.
        file.setContent(byteArrayOf(37, 80, 68, 70), "application/pdf")
        file.fileName = "menu.pdf"
        return stored("8", MimeMultipart(text, file))
    }

    /** A message from Alice of [content], stored next to the original under [uid]. */
    private fun stored(uid: String, content: MimeMultipart, dated: Boolean = true): MessageReference {
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress("alice@example.org", "Alice"))
        message.subject = "Lunch"
        message.setContent(content)
        message.saveChanges()
        // Removed after saveChanges, so the stored original has no Date header.
        if (!dated) message.removeHeader("Date")
        val values = ContentValues()
        values.put("source", ByteArrayOutputStream().also { message.writeTo(it) }.toByteArray())
        // Stored in the original's folder; each caller passes a uid other than the original's 7
        // (8, 9 or 10).
        store.saveMessage(original.folderId, uid, values)
        return MessageReference(account.uuid, original.folderId, uid)
    }

    /** A reply to an HTML message quotes its text, not a text/plain attachment, on screen and in the sent message. */
    @Test
    fun replyToHtmlQuotesItsTextNotATextAttachment() {
        val html = device.htmlWithTextAttachment("<p>Message <b>number 1</b>, see <a href=\"https://example.org\">the site</a></p>")
        val reply = open(MessageComposeActivity.ACTION_REPLY, stored("9", html))
        // The quote shows the HTML as plain text, with the tags dropped and the link reduced to
        // its text.
        assertTrue(reply.bodyPresenter.views.bodyEditor.text.contains("Message number 1, see the site"))
        val sent = reply.buildMessage()!!.content as String
        assertTrue(sent, sent.contains("Message number 1, see the site") && !sent.contains("a,b"))
    }

    @Test
    fun forwardAsAttachmentCarriesOriginal() {
        val forward = open(MessageComposeActivity.ACTION_FORWARD_AS_ATTACHMENT, original)
        assertEquals("Fwd: Lunch", forward.subjectView.text.toString())
        forward.toView.setText("dave@example.org")
        val content = forward.buildMessage()!!.content as MimeMultipart
        assertEquals(2, content.count)
        val attached = content.getBodyPart(1)
        // Forward as attachment sends the whole original as a message/rfc822 part, which reads
        // back as a MimeMessage with the original subject.
        assertTrue(attached.isMimeType("message/rfc822"))
        assertEquals("Lunch", (attached.content as MimeMessage).subject)
    }
}
