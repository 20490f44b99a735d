/*
 * Loads one message off the main thread, from the local store or else through the account's
 * backend, marks it read, and shows it in the MessageTopView root. A multipart/signed or
 * multipart/encrypted message then goes through MessageCryptoHelper; when the provider needs the
 * user, its PendingIntent is started with REQUEST_CODE_CRYPTO and the returned Intent is passed
 * back into the helper. The fields carry state between callbacks: onAttach sets listener, onCreate
 * sets messageReference and account, and the load sets message, which retries and activity results
 * need. Reply and forward actions go to the listener with decryptionResult; delete, move and flag
 * changes run on IO through PreferenceStore.
 */
package app.messageview

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import account.backend.BackendRegistry
import android.content.ContentValues
import app.di2.Account2
import app.dorlelor.cache.Attachment
import app.dorlelor.cache.DecryptionResultHolder
import app.pgp.DecryptedData
import app.resources3.StringResources
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import app.folders3.FolderServerIdQuery
import app.logging.ErrorReporter
import app.resources3.ResourceIds
import app.resources3.ViewIds
import email.home.allmail.launcher.mail.Flag
import sharedpkg.PreferenceStore
import email.home.allmail.launcher.ui.messageview.MessageTopView
import java.io.ByteArrayOutputStream
import java.util.Properties
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.Part
import javax.mail.Session
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mailref.MessageReference
import messagelist.FolderRepository
import org.koin.core.context.GlobalContext
import org.openintents.openpgp.OpenPgpApiManager
import org.openintents.openpgp.OpenPgpDecryptionResult

/**
 * One message of the detail pager, named by the "reference" argument (a MessageReference identity
 * string). The host activity is its [Listener]: the answer and forward actions go there.
 */
class MessageViewFragment : Fragment(), AttachmentListener, MessageViewHost.CryptoCallbacks {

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

    /**
     * Set in onAttach and cleared in onDetach; every action calls it with ?., so after detach the
     * action does nothing.
     */
    var listener: Listener? = null
    /**
     * lateinit, assigned in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageReference: MessageReference
    /**
     * Null when the repository has no account for the reference's uuid; then nothing loads and
     * most actions return at once.
     */
    var account: Account2? = null

    /** The provider's decryption result of an encrypted message; null for a plain one. */
    var decryptionResult: OpenPgpDecryptionResult? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Listener fails here, at attach time, with a message naming its
        // class.
        listener = context as? Listener
            ?: throw ClassCastException("${context.javaClass} must implement MessageViewFragment.Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onPrepareOptionsMenu and onOptionsItemSelected are not
        // called.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        // A missing or unparsable argument makes parse return null, and error() throws
        // IllegalStateException, so the fragment cannot be created.
        messageReference = MessageReference.parse(requireArguments().getString(ARG_REFERENCE))
            ?: error("Invalid argument '$ARG_REFERENCE'")
        account = AccountRepository.getInstance().getAccount(messageReference.accountUuid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ResourceIds.message, container, false)

    /** The shown message, once loaded. */
    var message: MimeMessage? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an account the view stays empty and message stays null.
        val account = account ?: return
        val reference = messageReference
        // The view lifecycle scope is cancelled when the view is destroyed, so the display step
        // does not run against a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                try {
                    // also returns the loaded message; markRead runs only when loadMessage did not
                    // throw.
                    loadMessage(account, reference).also { markRead(account, reference) }
                } catch (e: Exception) {
                    // The failure is only logged: nothing is shown, message stays null, and
                    // onRetry then has nothing to process.
                    ErrorReporter.error(e, "Error while loading message %s", reference.uid)
                    null
                }
            }
            // lifecycleScope resumes on the main thread, so displayMessage touches the views
            // there.
            if (loaded != null) {
                message = loaded
                displayMessage(loaded)
            }
        }
    }

    /** Shows the loaded message: its header, its body with links, its attachments. */
    fun displayMessage(message: Message) {
        // requireView throws when there is no view; the cast relies on the inflated layout's root
        // being a MessageTopView.
        val view = requireView() as MessageTopView
        view.containerView.attachmentListener = this
        view.displayMessage(message)
        // The plain message is shown first; the crypto state is added later when the helper
        // finishes.
        if (message.isMimeType("multipart/signed") || message.isMimeType("multipart/encrypted")) startCrypto(message)
    }

    /** A PGP/MIME message goes through the account's OpenPGP provider; its crypto state shows on the page. */
    private fun startCrypto(message: Part, resultData: Intent? = null) {
        val view = requireView() as MessageTopView
        // The state is created once per view and stored on it, so later retries reuse the same
        // object.
        val state = view.attachmentState ?: AttachmentPgpState(this).also { view.attachmentState = it }
        // The provider is read at each call, so a provider saved by onConfirm takes effect on the
        // next onRetry.
        val helper = MessageCryptoHelper(requireContext(), account?.cryptoProvider)
        viewLifecycleOwner.lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                try {
                    // Any exception from the helper, for example when the content is not a
                    // MimeMultipart, becomes an ERROR failure carrying the exception's message.
                    helper.process(message, resultData)
                } catch (e: Exception) {
                    DecryptedData(null, null, null, null, DecryptedData.Failure.ERROR, e.message)
                }
            }
            val pending = data.pendingIntent
            // A pending intent means the provider must ask the user; its answer comes back in
            // onActivityResult under REQUEST_CODE_CRYPTO. Otherwise success is true exactly when
            // no failure is set, so NO_PROVIDER gives false.
            if (pending != null) state.callback.startIntentSender(pending.intentSender, REQUEST_CODE_CRYPTO)
            else state.callback.onDecrypted(data, data.failure == null)
        }
    }

    override fun onDecrypted(data: DecryptedData, success: Boolean) {
        // The result may arrive after the view is gone; it is then dropped.
        val view = view as? MessageTopView ?: return
        view.attachmentState?.decryptionState = DecryptionResultHolder(data.decryptionResult, data)
        // Taken from the state after its decryptionState is set, so reply and forward pass
        // whatever result the state exposes.
        decryptionResult = view.attachmentState?.decryptionResult
        view.displayCrypto(data, success)
    }

    override fun onRetry() {
        // Does nothing until a message has been loaded.
        message?.let { startCrypto(it) }
    }

    /** Set up a provider: the user picks one of the installed OpenPGP apps for the account, then the message goes through it. */
    override fun onConfirm() {
        val account = account ?: return
        val pm = requireContext().packageManager
        // Lists the installed services that answer the OpenPGP service intent.
        val services = pm.queryIntentServices(Intent(OpenPgpApiManager.SERVICE_INTENT), 0)
        val builder = AlertDialog.Builder(requireContext()).setTitle(StringResources.account_settings_crypto_app_select_title)
        // With no services the dialog shows only this message and offers nothing to pick.
        if (services.isEmpty()) builder.setMessage(StringResources.account_settings_openpgp_missing)
        // which indexes services in the same order as the labels built from them.
        builder.setItems(services.map { it.loadLabel(pm) }.toTypedArray()) { _, which ->
            account.cryptoProvider = services[which].serviceInfo.packageName
            // Saved before the retry, so the retry's new helper reads the chosen package.
            AccountRepository.getInstance().saveAccount(account)
            onRetry()
        }.show()
    }

    override fun startIntentSender(intent: IntentSender, tag: Int?) {
        @Suppress("DEPRECATION")
        startIntentSenderForResult(intent, tag ?: REQUEST_CODE_CRYPTO, null, 0, 0, 0, null)
    }

    /** An attachment tapped: it opens in the app that views its type. */
    override fun onAttachmentOpening(attachment: Attachment) {
        val view = requireView() as MessageTopView
        // The container view is the Listener, so its attachment row is told when the copy starts
        // and ends.
        AppContext(requireContext(), view.containerView, attachment).viewAttachment()
    }

    /** The attachment waiting for the document the user picks to save it in. */
    private var attachmentToSave: Attachment? = null

    /** An attachment's save button: the user picks where it goes, then it is written there. */
    override fun onAttachmentLoaded(attachment: Attachment) {
        // Kept in a field because the picked document arrives later in onActivityResult; a second
        // tap replaces the first attachment.
        attachmentToSave = attachment
        val intent = android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
            .setType(attachment.mimeType)
            .putExtra(android.content.Intent.EXTRA_TITLE, attachment.name)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_CODE_CREATE_DOCUMENT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        val attachment = attachmentToSave
        val uri = data?.data
        val message = message
        // Results are dispatched by request code; a crypto result needs a loaded message to
        // process again.
        if (requestCode == REQUEST_CODE_CRYPTO && message != null) {
            // RESULT_OK reruns the helper with the returned Intent as its resultData; any other
            // code shows a CANCELLED failure.
            if (resultCode == android.app.Activity.RESULT_OK) startCrypto(message, data)
            else onDecrypted(DecryptedData(null, null, null, null, DecryptedData.Failure.CANCELLED, null), false)
        } else if (requestCode == REQUEST_CODE_CREATE_DOCUMENT && resultCode == android.app.Activity.RESULT_OK && attachment != null && uri != null) {
            // Reached only for RESULT_OK with a remembered attachment and a document uri;
            // everything else goes to super.
            AppContext(requireContext(), (requireView() as MessageTopView).containerView, attachment).saveAttachmentTo(uri)
        } else {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /** Edit draft is offered for a message of the account's drafts folder. */
    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Visible only when the account's drafts folder id equals the reference's folder id.
        menu.findItem(ViewIds.edit)?.isVisible = account?.draftsFolderId == messageReference.folderId
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.reply -> onReply()
            ViewIds.reply_all -> onReplyAll()
            ViewIds.forward -> onForward()
            ViewIds.forward_as_attachment -> onForwardAsAttachment()
            ViewIds.delete -> onDelete()
            ViewIds.flag -> toggleFlag(Flag.FLAGGED)
            ViewIds.mark_as_unread -> onMarkUnread()
            ViewIds.move -> onMove()
            ViewIds.edit -> onEditDraft()
            else -> @Suppress("DEPRECATION") return super.onOptionsItemSelected(item)
        }
        // Every listed item counts as handled; unknown items went to super in the else branch.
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

    /** Deletes the shown message here and on the server (to the trash); the pager drops its page. */
    fun onDelete() {
        val account = account ?: return
        val reference = messageReference
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // PreferenceStore is resolved from Koin on the IO thread; a failure is logged and
                // not shown to the user.
                GlobalContext.get().get<PreferenceStore>(PreferenceStore::class).deleteMessages(account, reference.folderId, listOf(reference.uid))
            } catch (e: Exception) {
                ErrorReporter.error(e, "Could not delete message %s", reference.uid)
            }
        }
    }

    /** Marks the shown message unread again, here and on the server. */
    fun onMarkUnread() {
        val account = account ?: return
        val reference = messageReference
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Clears SEEN with false, the reverse of markRead.
                GlobalContext.get().get<PreferenceStore>(PreferenceStore::class).setFlag(account, reference.folderId, listOf(reference.uid), Flag.SEEN, false)
            } catch (e: Exception) {
                ErrorReporter.error(e, "Could not mark message %s unread", reference.uid)
            }
        }
    }

    /** Moves the shown message to a folder the user picks, on the server (folders kept only here, the outbox, aren't offered); the pager drops its page. */
    fun onMove() {
        val account = account ?: return
        val reference = messageReference
        val koin = GlobalContext.get()
        // The current folder and local-only folders are left out, so the dialog offers only other
        // folders on the server.
        val targets = koin.get<FolderRepository>(FolderRepository::class).getFolders(account).filter { it.id != reference.folderId && !it.isLocalOnly }
        AlertDialog.Builder(requireContext()).setTitle(StringResources.choose_folder_move_title)
            .setItems(targets.map { it.name }.toTypedArray()) { _, which ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // which indexes targets, the same list the dialog labels were built from.
                        koin.get<PreferenceStore>(PreferenceStore::class).moveMessages(account, reference.folderId, targets[which].id, listOf(reference.uid))
                    } catch (e: Exception) {
                        ErrorReporter.error(e, "Could not move message %s", reference.uid)
                    }
                }
            }
            .show()
    }

    fun onEditDraft() {
        listener?.onEditDraftClicked(messageReference)
    }

    /**
     * Flips [flag] of the shown message, in the local store and on the server (ui.ClickHandler kind 6, the star).
     * The store column is the flag's name (flagged, answered, forwarded, deleted).
     */
    fun toggleFlag(flag: Flag) {
        val account = account ?: return
        val reference = messageReference
        lifecycleScope.launch(Dispatchers.IO) {
            val koin = GlobalContext.get()
            val database = koin.get<MessageStoreFactory>(MessageStoreFactory::class).getLocalStore(account).database
            // The column is the flag's lowercase name, e.g. Flag.FLAGGED reads "flagged"; a
            // missing row or 0 counts as unset.
            val set = database.execute(false) { db ->
                db.query("messages", arrayOf(flag.name.lowercase()), "folder_id = ? AND uid = ?",
                    arrayOf(reference.folderId.toString(), reference.uid), null, null, null).use { it.moveToFirst() && it.getInt(0) != 0 }
            }
            try {
                // Writes the opposite of the stored value: a flagged message (1) gets false, an
                // unflagged or missing row gets true.
                koin.get<PreferenceStore>(PreferenceStore::class).setFlag(account, reference.folderId, listOf(reference.uid), flag, !set)
            } catch (e: Exception) {
                ErrorReporter.error(e, "Could not change flag %s of message %s", flag, reference.uid)
            }
        }
    }

    companion object {
        /**
         * Key of the argument holding the MessageReference identity string parsed in onCreate.
         */
        const val ARG_REFERENCE = "reference"
        /**
         * Distinguishes the save-document result from the crypto result in onActivityResult.
         */
        const val REQUEST_CODE_CREATE_DOCUMENT = 1
        const val REQUEST_CODE_CRYPTO = 2

        /**
         * The referenced message from the local store; one whose body is not stored yet is fetched
         * through the account's backend and its source is kept in the store for the next time.
         */
        @JvmStatic
        fun loadMessage(account: Account2, reference: MessageReference): MimeMessage {
            val koin = GlobalContext.get()
            val store = koin.get<MessageStoreFactory>(MessageStoreFactory::class).getLocalStore(account)
            val args = arrayOf(reference.folderId.toString(), reference.uid)
            // Looks up the stored source of the row matching folder id and uid; null when no row
            // exists or its source is NULL.
            val source = store.database.execute(false) { db ->
                db.query("messages", arrayOf("source"), "folder_id = ? AND uid = ?", args, null, null, null).use {
                    if (it.moveToFirst()) it.getBlob(0) else null
                }
            }
            // A stored source is parsed with an empty-Properties session and no network access.
            if (source != null) return MimeMessage(Session.getInstance(Properties()), source.inputStream())
            // The backend needs the folder's server id; an unknown folder throws
            // MessagingException, which onViewCreated logs.
            val serverId = store.database.execute(false, FolderServerIdQuery(reference.folderId)) as String?
                ?: throw MessagingException("Folder not found: ${reference.folderId}")
            val message = koin.get<BackendRegistry>(BackendRegistry::class).getBackend(account).fetchMessage(serverId, reference.uid)
            val values = ContentValues()
            // The fetched message is serialized in full and saved as its source, so the next load
            // takes the stored branch above.
            values.put("source", ByteArrayOutputStream().also { message.writeTo(it) }.toByteArray())
            store.saveMessage(reference.folderId, reference.uid, values)
            return message
        }

        /** Marks an unread message read, in the local store and on the server, through the mail controller. */
        @JvmStatic
        fun markRead(account: Account2, reference: MessageReference) {
            val koin = GlobalContext.get()
            val database = koin.get<MessageStoreFactory>(MessageStoreFactory::class).getLocalStore(account).database
            // Unread means the row exists and its read column is 0; a missing row counts as
            // already read.
            val unread = database.execute(false) { db ->
                db.query("messages", arrayOf("read"), "folder_id = ? AND uid = ?",
                    arrayOf(reference.folderId.toString(), reference.uid), null, null, null).use { it.moveToFirst() && it.getInt(0) == 0 }
            }
            // A message already read sends nothing to the server.
            if (!unread) return
            try {
                koin.get<PreferenceStore>(PreferenceStore::class)
                    .setFlag(account, reference.folderId, listOf(reference.uid), Flag.SEEN, true)
            } catch (e: Exception) {
                // A failed server update is logged; the load that called this still returns the
                // message.
                ErrorReporter.error(e, "Could not mark message %s read on the server", reference.uid)
            }
        }
    }
}
