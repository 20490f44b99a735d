package app.messageview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di2.Account2
import app.di2.AccountRepository
import app.resources3.ResourceIds
import app.resources3.ViewIds
import email.home.allmail.launcher.ui.messageview.MessageTopView
import javax.mail.Message
import mailref.MessageReference
import org.openintents.openpgp.OpenPgpDecryptionResult

/**
 * One message of the detail pager, named by the "reference" argument (a MessageReference identity
 * string). The host activity is its [Listener]: the answer and forward actions go there.
 */
class MessageViewFragment : Fragment() {

    /** What the host does for the message's actions. */
    interface Listener {
        fun onForwardClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?)
        fun onForwardAsAttachmentClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?)
        fun onReplyClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?)
        fun onReplyAllClicked(messageReference: MessageReference, messageDecryptionResult: OpenPgpDecryptionResult?)
        fun onEditDraftClicked(messageReference: MessageReference)
        fun onCompose(account: Account2)
        fun onCloseRequested()
    }

    var listener: Listener? = null
    lateinit var messageReference: MessageReference
    var account: Account2? = null

    /** The provider's decryption result of an encrypted message; null for a plain one. */
    var decryptionResult: OpenPgpDecryptionResult? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
            ?: throw ClassCastException("${context.javaClass} must implement MessageViewFragment.Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        messageReference = MessageReference.parse(requireArguments().getString(ARG_REFERENCE))
            ?: error("Invalid argument '$ARG_REFERENCE'")
        account = AccountRepository.getInstance().getAccount(messageReference.accountUuid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ResourceIds.message, container, false)

    /** Shows the loaded message: its header, its body with links, its attachments. */
    fun displayMessage(message: Message) {
        (requireView() as MessageTopView).displayMessage(message)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.reply -> onReply()
            ViewIds.reply_all -> onReplyAll()
            ViewIds.forward -> onForward()
            ViewIds.forward_as_attachment -> onForwardAsAttachment()
            else -> @Suppress("DEPRECATION") return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun onReply() {
        listener?.onReplyClicked(messageReference, decryptionResult)
    }

    fun onReplyAll() {
        listener?.onReplyAllClicked(messageReference, decryptionResult)
    }

    fun onForward() {
        listener?.onForwardClicked(messageReference, decryptionResult)
    }

    fun onForwardAsAttachment() {
        listener?.onForwardAsAttachmentClicked(messageReference, decryptionResult)
    }

    fun onEditDraft() {
        listener?.onEditDraftClicked(messageReference)
    }

    companion object {
        const val ARG_REFERENCE = "reference"
    }
}
