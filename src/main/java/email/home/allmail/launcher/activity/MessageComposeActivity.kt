package email.home.allmail.launcher.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.di2.Account2
import app.di2.AccountRepository
import app.eventlog.EventLogger
import app.locale.BaseActivity
import app.resources3.MenuIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import mailref.MessageReference
import org.openintents.openpgp.OpenPgpDecryptionResult
import java.util.Date
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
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

    var account: Account2? = null
    var action: ComposeAction = ComposeAction.COMPOSE
    var relatedMessageReference: MessageReference? = null
    var decryptionResult: OpenPgpDecryptionResult? = null

    /** The send started from this screen while it runs. */
    var pending: MessageComposeLauncher? = null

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
        // The cc and bcc rows are shown on a new message and a reply to all.
        val showCopies = action == ComposeAction.COMPOSE || action == ComposeAction.REPLY_ALL
        findViewById<View>(ViewIds.cc_wrapper)!!.visibility = if (showCopies) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.bcc_wrapper)!!.visibility = if (showCopies) View.VISIBLE else View.GONE
        EventLogger.logEvent(null, "compose_show")
    }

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
        if (item.itemId == ViewIds.discard) {
            Toast.makeText(this, StringResources.message_discarded_toast, Toast.LENGTH_SHORT).show()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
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
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress(account.email, account.senderName))
        for ((type, addresses) in recipients) {
            if (addresses.isNotEmpty()) message.setRecipients(type, addresses)
        }
        message.setSubject(subjectView.text.toString(), "utf-8")
        message.setText(messageContentView.text.toString(), "utf-8")
        message.sentDate = Date()
        message.saveChanges()
        return message
    }

    /** Hands the message to the send task and closes the screen. */
    fun send() {
        val message = buildMessage() ?: return
        EventLogger.logEvent(null, "send_click")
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
    }
}
