package email.home.allmail.launcher.activity

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.di2.Account2
import app.di2.AccountRepository
import app.eventlog.EventLogger
import app.dorlelor.cache.MessageStoreFactory
import app.locale.BaseActivity
import app.logging.ErrorReporter
import app.mail.quote.ReplyPrefixRegex
import app.mail.reply.ReplyFormatter
import app.dorlelor.cache.MessageDetails
import app.openpgp.Visibility
import app.ui.compose.ComposeBodyPresenter
import app.ui.compose.ComposeBodyViews
import app.recipient.RecipientMvpView
import app.recipient.RecipientPresenter
import app.messageview.MessageViewFragment
import app.resources3.MenuIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import app.ui.ActionClickListener
import email.home.allmail.launcher.view.RecipientSelectView
import header.MimePart
import header.MimeUtils
import header.PartReader
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mail.preview.BodyPartSelector
import mailref.MessageReference
import org.jsoup.Jsoup
import org.koin.core.context.GlobalContext
import org.openintents.openpgp.OpenPgpDecryptionResult
import sharedpkg.PreferenceStore
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Properties
import java.util.UUID
import javax.activation.DataHandler
import javax.mail.Address
import javax.mail.Message
import javax.mail.Part
import javax.mail.Session
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource
import javax.mail.internet.MimeMessage
import javax.mail.internet.AddressException
import javax.mail.internet.InternetAddress

/**
 * The compose screen: a new message, a reply (to the sender or to all), a forward (inline or as an
 * attachment) or a draft opened again. Opened with one of the ACTION_* actions; a new message names
 * its account by number in [EXTRA_ACCOUNT], the others name the message in [EXTRA_MESSAGE_REFERENCE].
 */
class MessageComposeActivity : BaseActivity() {

    enum class ComposeAction { COMPOSE, REPLY, REPLY_ALL, FORWARD, FORWARD_AS_ATTACHMENT, EDIT_DRAFT }

    lateinit var toView: EditText
    lateinit var ccView: EditText
    lateinit var bccView: EditText
    lateinit var subjectView: EditText
    lateinit var messageContentView: EditText

    /** A reply's quote, shown in its own views below the text (folded, unfolded or removed). */
    lateinit var bodyPresenter: ComposeBodyPresenter

    /** The to, cc and bcc fields' presenters. */
    lateinit var recipientPresenters: Map<Message.RecipientType, RecipientPresenter>

    var account: Account2? = null
    var action: ComposeAction = ComposeAction.COMPOSE
    var relatedMessageReference: MessageReference? = null
    var decryptionResult: OpenPgpDecryptionResult? = null

    /** The send started from this screen while it runs. */
    var pending: MessageComposeLauncher? = null

    /** The message answered, forwarded or edited as a draft, once loaded. */
    var relatedMessage: MimeMessage? = null

    /** The uid this screen's draft is kept under in the drafts folder, once saved (or opened). */
    var draftUid: String? = null

    /** The signature a new message's body starts with (empty when the account's identity uses none). */
    private var signatureText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = when (intent.action) {
            ACTION_REPLY -> ComposeAction.REPLY
            ACTION_REPLY_ALL -> ComposeAction.REPLY_ALL
            ACTION_FORWARD -> ComposeAction.FORWARD
            ACTION_FORWARD_AS_ATTACHMENT -> ComposeAction.FORWARD_AS_ATTACHMENT
            ACTION_EDIT_DRAFT -> ComposeAction.EDIT_DRAFT
            else -> ComposeAction.COMPOSE
        }
        relatedMessageReference = MessageReference.parse(intent.getStringExtra(EXTRA_MESSAGE_REFERENCE))
        @Suppress("DEPRECATION")
        decryptionResult = intent.getParcelableExtra(EXTRA_MESSAGE_DECRYPTION_RESULT)
        val repository = AccountRepository.getInstance()
        // An answer or a draft belongs to its message's account; a new message to the given account number.
        val reference = relatedMessageReference
        account = if (reference != null) {
            repository.getAccount(reference.accountUuid)
        } else {
            val accountNumber = intent.getIntExtra(EXTRA_ACCOUNT, -1)
            repository.accounts().firstOrNull { it.accountId == accountNumber }
        } ?: repository.defaultAccount()
        if (account == null) {
            // Nothing can be sent without an account.
            finish()
            return
        }

        setLayout(ResourceIds.message_compose)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(titleFor(action))
        toView = findViewById<EditText>(ViewIds.to)!!
        ccView = findViewById<EditText>(ViewIds.cc)!!
        bccView = findViewById<EditText>(ViewIds.bcc)!!
        subjectView = findViewById<EditText>(ViewIds.subject)!!
        messageContentView = findViewById<EditText>(ViewIds.message_content)!!
        bodyPresenter = ComposeBodyPresenter(this, ComposeBodyViews(window.decorView), account!!)
        bodyPresenter.forceText = true // the message is sent as plain text
        findViewById<View>(ViewIds.quoted_text_delete)!!.setOnClickListener { bodyPresenter.applyQuoteState(Visibility.HIDE) }
        recipientPresenters = recipientViews().mapValues { (type, view) ->
            RecipientPresenter(RecipientMvpView(view as RecipientSelectView, type))
        }
        // The AI check sheet checks the text written so far (ActionClickListener kind 1).
        findViewById<View>(email.home.allmail.launcher.R.id.ai_check)!!.setOnClickListener(ActionClickListener(this, 1))
        // The cc and bcc rows are shown on a new message and a reply to all.
        val showCopies = action == ComposeAction.COMPOSE || action == ComposeAction.REPLY_ALL
        findViewById<View>(ViewIds.cc_wrapper)!!.visibility = if (showCopies) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.bcc_wrapper)!!.visibility = if (showCopies) View.VISIBLE else View.GONE
        EventLogger.logEvent(null, "compose_show")
        // Leaving keeps what was typed as a draft.
        onBackPressedDispatcher.addCallback(this) {
            if (hasContent()) saveDraft()
            finish()
        }
        val account = account!!
        // A new message gets the identity's signature below where the text goes; an answer keeps its quote.
        if (action == ComposeAction.COMPOSE && account.signatureUse && !account.signature.isNullOrEmpty()) {
            signatureText = "\n\n" + account.signature
            messageContentView.setText(signatureText)
        }
        if (reference != null && action != ComposeAction.COMPOSE) {
            lifecycleScope.launch {
                val original = withContext(Dispatchers.IO) {
                    try {
                        MessageViewFragment.loadMessage(account, reference)
                    } catch (e: Exception) {
                        ErrorReporter.error(e, "Error while loading message %s", reference.uid)
                        null
                    }
                }
                if (original != null) {
                    prefill(original)
                } else {
                    Toast.makeText(this@MessageComposeActivity, email.home.allmail.launcher.R.string.message_compose_original_not_loaded, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    /** Fills the fields from the answered, forwarded or draft message. */
    fun prefill(original: MimeMessage) {
        relatedMessage = original
        val subject = original.subject.orEmpty()
        when (action) {
            ComposeAction.EDIT_DRAFT -> {
                draftUid = relatedMessageReference?.uid
                for (type in recipientViews().keys) showRecipients(type, original.getRecipients(type))
                subjectView.setText(subject)
                messageContentView.setText(textOf(original).orEmpty())
            }
            ComposeAction.REPLY, ComposeAction.REPLY_ALL -> {
                val replyTo = original.replyTo.orEmpty()
                showRecipients(Message.RecipientType.TO, replyTo)
                if (action == ComposeAction.REPLY_ALL) {
                    val own = account?.email
                    val others = (original.getRecipients(Message.RecipientType.TO).orEmpty().toList() +
                        original.getRecipients(Message.RecipientType.CC).orEmpty())
                        .filter { it !in replyTo && !(it as InternetAddress).address.equals(own, true) }
                    showRecipients(Message.RecipientType.CC, others.toTypedArray())
                }
                subjectView.setText(if (subject.startsWith("Re:", true)) subject else "Re: $subject")
                bodyPresenter.displayMessage(MessageDetails(original, MimePart(original)), true, action)
            }
            ComposeAction.FORWARD, ComposeAction.FORWARD_AS_ATTACHMENT -> {
                subjectView.setText(if (subject.startsWith("Fwd:", true)) subject else "Fwd: $subject")
                if (action == ComposeAction.FORWARD) messageContentView.setText(quote(original))
            }
            else -> {}
        }
    }

    /** The original's text below its header block, as the account quotes it; the signature of a reply is left out. */
    private fun quote(original: MimeMessage): String {
        var content = textOf(original).orEmpty().replace("\r?\n".toRegex(), "\r\n")
        if (account!!.isQuoteEnabled() && (action == ComposeAction.REPLY || action == ComposeAction.REPLY_ALL)) {
            content = ReplyPrefixRegex.replyPrefix.matcher(content).replaceFirst("\r\n")
        }
        val formatter = GlobalContext.get().get<ReplyFormatter>(ReplyFormatter::class)
        return formatter.formatReply(original, content, account!!.replyTemplate).replace("\r\n", "\n")
    }

    /** The text of the message's body part (plain text preferred, HTML as its text). */
    private fun textOf(message: MimeMessage): String? {
        val part = BodyPartSelector.selectBodyPart(MimePart(message)) ?: return null
        val text = PartReader.readText(part, MAX_QUOTED_LENGTH) ?: return null
        return if (MimeUtils.isSame(part.mimeType, "text/html")) Jsoup.parse(text).wholeText().trim() else text
    }

    /** The parts of [part] that are attachments rather than its text. */
    private fun attachmentsOf(part: Part): List<Part> {
        if (part.isMimeType("multipart/*")) {
            val multipart = part.content as javax.mail.Multipart
            return (0 until multipart.count).flatMap { attachmentsOf(multipart.getBodyPart(it)) }
        }
        val isText = part.isMimeType("text/plain") || part.isMimeType("text/html")
        return if (Part.ATTACHMENT == part.disposition || !isText && part !is MimeMessage) listOf(part) else emptyList()
    }

    private fun recipientViews() = mapOf(
        Message.RecipientType.TO to toView, Message.RecipientType.CC to ccView, Message.RecipientType.BCC to bccView
    )

    /** Shows [addresses] in the field of [type] as typed text, then as tokens named as the contacts name them. */
    private fun showRecipients(type: Message.RecipientType, addresses: Array<out Address>?) {
        recipientViews()[type]!!.setText(addressText(addresses))
        recipientPresenters[type]!!.addRecipientsFromAddresses(addresses.orEmpty().filterIsInstance<InternetAddress>().toTypedArray())
    }

    private fun addressText(addresses: Array<out Address>?): String =
        addresses.orEmpty().joinToString(", ") { (it as? InternetAddress)?.toUnicodeString() ?: it.toString() }

    private fun hasContent(): Boolean =
        listOf(toView, ccView, bccView, subjectView, messageContentView).any { it.text.isNotBlank() && it.text.toString() != signatureText }

    /**
     * Keeps what was typed (recipients as far as they parse) in the account's drafts folder on the server,
     * replacing the draft saved or opened before; false when the account has no drafts folder.
     */
    fun saveDraft(): Boolean {
        val account = account ?: return false
        val drafts = account.draftsFolderId
        if (drafts == null) {
            Toast.makeText(this, StringResources.compose_error_no_draft_folder, Toast.LENGTH_SHORT).show()
            return false
        }
        val recipients = mapOf(
            Message.RecipientType.TO to toView, Message.RecipientType.CC to ccView, Message.RecipientType.BCC to bccView
        ).mapValues { (_, view) ->
            try {
                InternetAddress.parse(view.text.toString().replace(';', ','), false)
            } catch (e: AddressException) {
                emptyArray()
            }
        }
        val message = composeMessage(account, recipients)
        thread {
            val uid = try {
                mailController().saveDraft(account, drafts, message)
            } catch (e: Exception) {
                // The server can't be reached: the draft is kept on this device.
                ErrorReporter.error(e, "Could not save the draft on the server")
                (LOCAL_UID_PREFIX + UUID.randomUUID()).also {
                    GlobalContext.get().get<MessageStoreFactory>(MessageStoreFactory::class).getLocalStore(account)
                        .saveMessage(drafts, it, MessageComposeLauncher.envelopeOf(message))
                }
            }
            deleteDraft()
            draftUid = uid
        }
        Toast.makeText(this, StringResources.message_saved_toast, Toast.LENGTH_SHORT).show()
        return true
    }

    /** Drops this screen's earlier draft (or failed message in the outbox), if there is one. */
    private fun deleteDraft() {
        val uid = draftUid ?: return
        val account = account ?: return
        val folderId = if (action == ComposeAction.EDIT_DRAFT) relatedMessageReference!!.folderId else account.draftsFolderId ?: return
        thread {
            try {
                mailController().deleteDraft(account, folderId, uid)
            } catch (e: Exception) {
                ErrorReporter.error(e, "Could not delete draft %s", uid)
            }
        }
    }

    private fun mailController() = GlobalContext.get().get<PreferenceStore>(PreferenceStore::class)

    private fun titleFor(action: ComposeAction): Int = when (action) {
        ComposeAction.REPLY -> StringResources.compose_title_reply
        ComposeAction.REPLY_ALL -> StringResources.compose_title_reply_all
        ComposeAction.FORWARD -> StringResources.compose_title_forward
        ComposeAction.FORWARD_AS_ATTACHMENT -> StringResources.compose_title_forward_as_attachment
        else -> StringResources.compose_title_compose
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.message_compose_option, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        if (item.itemId == ViewIds.send) {
            send()
            return true
        }
        if (item.itemId == ViewIds.add_from_contacts) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT)
            return true
        }
        if (item.itemId == ViewIds.discard) {
            Toast.makeText(this, StringResources.message_discarded_toast, Toast.LENGTH_SHORT).show()
            deleteDraft()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** A contact picked from the contacts goes to the recipients as its first address. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        val contact = data?.data
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && contact != null) {
            recipientPresenters[Message.RecipientType.TO]!!.addRecipientFromContact(contact)
        }
    }

    /**
     * The recipients of one type as typed (comma or semicolon separated), or null after telling the
     * user that an address is not valid.
     */
    fun parseRecipients(view: EditText): Array<InternetAddress>? {
        val text = view.text.toString().replace(';', ',').trim().trimEnd(',')
        if (text.isEmpty()) return emptyArray()
        return try {
            InternetAddress.parse(text, true).map { it.apply { validate() } }.toTypedArray()
        } catch (e: AddressException) {
            Toast.makeText(this, StringResources.mail_is_invalid, Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * The message's recipients by type, or null when one is invalid or there is none at all; the
     * user has then been told why.
     */
    fun checkRecipients(): Map<Message.RecipientType, Array<InternetAddress>>? {
        val to = parseRecipients(toView) ?: return null
        val cc = parseRecipients(ccView) ?: return null
        val bcc = parseRecipients(bccView) ?: return null
        if (to.isEmpty() && cc.isEmpty() && bcc.isEmpty()) {
            Toast.makeText(this, StringResources.message_compose_error_no_recipients, Toast.LENGTH_SHORT).show()
            return null
        }
        return mapOf(Message.RecipientType.TO to to, Message.RecipientType.CC to cc, Message.RecipientType.BCC to bcc)
    }

    /** The message as composed, from the account's address, or null when a recipient is wrong or missing. */
    fun buildMessage(): MimeMessage? {
        val recipients = checkRecipients() ?: return null
        val account = account ?: return null
        return composeMessage(account, recipients)
    }

    /**
     * The message from the account to [recipients] with the typed subject and text; an answer names
     * the original, a forward as attachment carries it.
     */
    fun composeMessage(account: Account2, recipients: Map<Message.RecipientType, Array<out Address>>): MimeMessage {
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress(account.email, account.senderName))
        for ((type, addresses) in recipients) {
            if (addresses.isNotEmpty()) message.setRecipients(type, addresses)
        }
        message.setSubject(subjectView.text.toString(), "utf-8")
        val original = relatedMessage
        if (original != null && (action == ComposeAction.REPLY || action == ComposeAction.REPLY_ALL)) {
            original.messageID?.let { id ->
                message.setHeader("In-Reply-To", id)
                message.setHeader("References", listOfNotNull(original.getHeader("References", " "), id).joinToString(" "))
            }
        }
        if (original != null && action == ComposeAction.FORWARD_AS_ATTACHMENT) {
            val text = MimeBodyPart()
            text.setText(bodyText(), "utf-8")
            val attached = MimeBodyPart()
            val source = ByteArrayOutputStream().also { original.writeTo(it) }.toByteArray()
            attached.dataHandler = DataHandler(ByteArrayDataSource(source, "message/rfc822"))
            attached.disposition = Part.ATTACHMENT
            attached.fileName = (original.subject ?: "message") + ".eml"
            message.setContent(MimeMultipart(text, attached))
        } else if (original != null && action == ComposeAction.FORWARD && attachmentsOf(original).isNotEmpty()) {
            // A forward carries the original's attachments along.
            val text = MimeBodyPart()
            text.setText(bodyText(), "utf-8")
            val content = MimeMultipart(text)
            for (attachment in attachmentsOf(original)) {
                val copy = MimeBodyPart()
                copy.dataHandler = attachment.dataHandler
                copy.disposition = Part.ATTACHMENT
                copy.fileName = attachment.fileName
                content.addBodyPart(copy)
            }
            message.setContent(content)
        } else {
            message.setText(bodyText(), "utf-8")
        }
        message.sentDate = Date()
        message.saveChanges()
        return message
    }

    /** The typed text, followed by a reply's quote while it is shown. */
    private fun bodyText(): String = messageContentView.text.toString() +
        if (bodyPresenter.quoteState == Visibility.SHOW) bodyPresenter.views.bodyEditor.text.toString() else ""

    /** Hands the message to the send task and closes the screen. */
    fun send() {
        val message = buildMessage() ?: return
        EventLogger.logEvent(null, "send_click")
        deleteDraft()
        MessageComposeLauncher.send(this, account!!, message)
        finish()
    }

    companion object {
        const val ACTION_COMPOSE = "email.home.allmail.launcher.intent.action.COMPOSE"
        const val ACTION_REPLY = "email.home.allmail.launcher.intent.action.REPLY"
        const val ACTION_REPLY_ALL = "email.home.allmail.launcher.intent.action.REPLY_ALL"
        const val ACTION_FORWARD = "email.home.allmail.launcher.intent.action.FORWARD"
        const val ACTION_FORWARD_AS_ATTACHMENT = "email.home.allmail.launcher.intent.action.FORWARD_AS_ATTACHMENT"
        const val ACTION_EDIT_DRAFT = "email.home.allmail.launcher.intent.action.EDIT_DRAFT"

        const val EXTRA_ACCOUNT = "account"
        const val EXTRA_MESSAGE_REFERENCE = "message_reference"
        const val EXTRA_MESSAGE_DECRYPTION_RESULT = "message_decryption_result"

        private const val REQUEST_CONTACT = 1
        private const val LOCAL_UID_PREFIX = "local:"
        private const val MAX_QUOTED_LENGTH = 64 * 1024L
    }
}
