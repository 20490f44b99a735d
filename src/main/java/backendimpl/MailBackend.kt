/*
 * Implements the mail backend over IMAP and SMTP: each server operation opens the named folder
 * through withFolder, acts on messages looked up by UID, and then closes the folder. Sync and
 * upload turn server messages into ContentValues rows (flags, envelope, preview text) and save
 * them in the local store under the local folder id and the UID. Sync and upload throw if
 * remoteFolderIds has no entry for the folder, so refreshFolderList must have created that folder
 * locally first.
 */
package backendimpl

import android.content.ContentValues
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.LocalStore
import app.folders3.FolderTimestampUpdate
import app.outgoing.ErrorHandler
import backend.BackendModule
import com.sun.mail.imap.IMAPFolder
import com.sun.mail.imap.IMAPMessage
import ftp.client.TransportConfig
import header.MimePart
import header.MimeUtils
import header.PartReader
import javax.mail.Address
import javax.mail.FetchProfile
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.UIDFolder
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import mail.preview.BodyPartSelector

/**
 * The IMAP + SMTP backend of one account: reads and changes mail through [imapStore], sends through
 * [smtpTransport] and keeps the account's local [storage] in line with the server.
 */
class MailBackend(
    private val accountName: String,
    private val storage: LocalStore,
    private val imapStore: TransportConfig,
    private val smtpTransport: ErrorHandler
) : BackendModule {

    override fun refreshFolderList() {
        // list("*") walks every folder below the default folder. The filter drops folders that can
        // only hold other folders, so these are never created locally.
        val remote = imapStore.connect().defaultFolder.list("*").filter { it.type and Folder.HOLDS_MESSAGES != 0 }
        val local = storage.remoteFolderIds()
        for (folder in remote) {
            if (folder.fullName !in local) storage.createFolder(folder.fullName, folder.name, folderType(folder as IMAPFolder))
        }
        val names = remote.map { it.fullName }.toSet()
        // Local folders whose full name no server folder has are deleted. A folder renamed on the
        // server is therefore created under its new name and removed under its old one.
        local.filterKeys { it !in names }.values.forEach { storage.deleteFolder(it) }
    }

    override fun sync(folderServerId: String) {
        val folderId = storage.remoteFolderIds()[folderServerId]
            ?: throw MessagingException("Folder not found: $folderServerId ($accountName)")
        // The folder is opened read-only, so syncing never changes server state.
        withFolder(folderServerId, Folder.READ_ONLY) { folder ->
            val messages = folder.messages
            val profile = FetchProfile()
            profile.add(FetchProfile.Item.ENVELOPE)
            profile.add(FetchProfile.Item.FLAGS)
            profile.add(UIDFolder.FetchProfileItem.UID)
            // Envelope, flags and UIDs are fetched in one batch, so the per-message getters below
            // read data that is already loaded.
            folder.fetch(messages, profile)
            val known = storage.messageIds(folderId)
            val seen = HashSet<String>()
            for (message in messages) {
                val uid = folder.getUID(message).toString()
                seen += uid
                val values = flagValues(message)
                // Every message gets its flag values. Only UIDs not yet stored also get envelope
                // and preview columns.
                if (uid !in known) {
                    envelopeValues(message, values)
                    // The body's text is the preview the list shows and the search looks in.
                    (message as IMAPMessage).peek = true // reading it leaves it unread on the server
                    // Copying into a MimeMessage loads the whole content. Peek is set first so
                    // that this read does not mark the message as seen.
                    textOf(MimeMessage(message))?.let { previewValues(it, values) }
                }
                storage.saveMessage(folderId, uid, values)
            }
            // Stored UIDs the server no longer lists are removed. For example, if known holds
            // {1,2,3} and the server lists {2,3,4}, only 1 is deleted.
            storage.deleteMessages(folderId, known.keys - seen)
        }
        // This runs after the folder is closed and only when no exception escaped the sync.
        storage.database.execute(false, FolderTimestampUpdate(folderId, System.currentTimeMillis()))
    }

    override fun fetchMessage(folderServerId: String, messageServerId: String): MimeMessage {
        val message = withFolder(folderServerId, Folder.READ_ONLY) { folder ->
            val remote = folder.getMessageByUID(messageServerId.toLong()) as MimeMessage?
                ?: throw MessagingException("Message not found: $messageServerId")
            // The copy is taken while the folder is open, so it stays readable after withFolder
            // closes the folder.
            MimeMessage(remote)
        }
        val folderId = storage.remoteFolderIds()[folderServerId]
        val text = textOf(message)
        // The preview is stored only when the folder is known locally and a body text was found.
        // Otherwise the message is still returned.
        if (folderId != null && text != null) storage.saveMessage(folderId, messageServerId, previewValues(text, ContentValues()))
        return message
    }

    override fun setFlag(folderServerId: String, messageServerIds: List<String>, flag: Flags.Flag, newState: Boolean) {
        withFolder(folderServerId, Folder.READ_WRITE) { folder ->
            folder.setFlags(messagesOf(folder, messageServerIds), Flags(flag), newState)
        }
    }

    override fun deleteMessages(folderServerId: String, messageServerIds: List<String>) {
        withFolder(folderServerId, Folder.READ_WRITE) { folder ->
            val messages = messagesOf(folder, messageServerIds)
            folder.setFlags(messages, Flags(Flags.Flag.DELETED), true)
            // Only the given messages are expunged; the close(false) in withFolder does not
            // expunge anything else.
            folder.expunge(messages)
        }
    }

    override fun moveMessages(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>) {
        withFolder(sourceFolderServerId, Folder.READ_WRITE) { folder ->
            val messages = messagesOf(folder, messageServerIds)
            // A move is a copy followed by delete and expunge, so if the copy throws, the source
            // keeps the messages.
            folder.copyMessages(messages, folder.store.getFolder(targetFolderServerId))
            folder.setFlags(messages, Flags(Flags.Flag.DELETED), true)
            folder.expunge(messages)
        }
    }

    override fun copyMessages(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>) {
        withFolder(sourceFolderServerId, Folder.READ_ONLY) { folder ->
            folder.copyMessages(messagesOf(folder, messageServerIds), folder.store.getFolder(targetFolderServerId))
        }
    }

    override fun sendMessage(message: Message) {
        smtpTransport.sendMessage(message)
    }

    override fun uploadMessage(folderServerId: String, message: MimeMessage): String {
        val folderId = storage.remoteFolderIds()[folderServerId]
            ?: throw MessagingException("Folder not found: $folderServerId ($accountName)")
        // The message is appended without opening the folder. The new UID comes from the server's
        // append response.
        val folder = imapStore.connect().getFolder(folderServerId) as IMAPFolder
        val uid = folder.appendUIDMessages(arrayOf(message)).single().uid.toString()
        val values = flagValues(message)
        envelopeValues(message, values)
        textOf(message)?.let { previewValues(it, values) }
        // Only uploaded messages have their raw source stored.
        values.put("source", java.io.ByteArrayOutputStream().also { message.writeTo(it) }.toByteArray())
        storage.saveMessage(folderId, uid, values)
        return uid
    }

    private fun <T> withFolder(serverId: String, mode: Int, block: (IMAPFolder) -> T): T {
        val folder = imapStore.connect().getFolder(serverId) as IMAPFolder
        folder.open(mode)
        try {
            return block(folder)
        } finally {
            // Runs even when block throws. Passing false closes the folder without expunging
            // messages flagged deleted.
            folder.close(false)
        }
    }

    private fun messagesOf(folder: IMAPFolder, uids: List<String>): Array<Message> =
        folder.getMessagesByUID(uids.map { it.toLong() }.toLongArray()).filterNotNull().toTypedArray()

    private fun folderType(folder: IMAPFolder): FolderType {
        // INBOX is matched by name, ignoring case. Other folders take the first special-use
        // attribute that matches, checked in this order, and fall back to REGULAR.
        if (folder.fullName.equals("INBOX", ignoreCase = true)) return FolderType.INBOX
        val attributes = folder.attributes.orEmpty()
        return when {
            "\\Sent" in attributes -> FolderType.SENT
            "\\Trash" in attributes -> FolderType.TRASH
            "\\Drafts" in attributes -> FolderType.DRAFTS
            "\\Junk" in attributes -> FolderType.SPAM
            "\\Archive" in attributes -> FolderType.ARCHIVE
            else -> FolderType.REGULAR
        }
    }

    private fun flagValues(message: Message): ContentValues {
        val values = ContentValues()
        values.put("read", if (message.isSet(Flags.Flag.SEEN)) 1 else 0)
        values.put("flagged", if (message.isSet(Flags.Flag.FLAGGED)) 1 else 0)
        values.put("answered", if (message.isSet(Flags.Flag.ANSWERED)) 1 else 0)
        // $Forwarded is a keyword rather than a system flag, so it is checked in the flag set
        // instead of with isSet.
        values.put("forwarded", if (message.flags.contains(FORWARDED)) 1 else 0)
        values.put("deleted", if (message.isSet(Flags.Flag.DELETED)) 1 else 0)
        return values
    }

    private fun envelopeValues(message: Message, values: ContentValues) {
        values.put("subject", message.subject)
        values.put("sender_list", message.from?.let { addressList(it) })
        values.put("to_list", message.getRecipients(Message.RecipientType.TO)?.let { addressList(it) })
        values.put("cc_list", message.getRecipients(Message.RecipientType.CC)?.let { addressList(it) })
        values.put("bcc_list", message.getRecipients(Message.RecipientType.BCC)?.let { addressList(it) })
        // The date falls back to the received date when there is no sent date. It is stored as
        // null when both are missing.
        values.put("date", (message.sentDate ?: message.receivedDate)?.time)
        values.put("internal_date", message.receivedDate?.time)
    }

    private fun previewValues(text: String, values: ContentValues): ContentValues {
        values.put("preview_type", "text")
        // The preview is trimmed and then cut to 512 characters.
        values.put("preview", text.trim().take(PREVIEW_LENGTH))
        return values
    }

    /** Addresses joined with ", " in readable form (no line folding, names not encoded). */
    private fun addressList(addresses: Array<Address>): String =
        addresses.joinToString(", ") { (it as? InternetAddress)?.toUnicodeString() ?: it.toString() }

    /** The text of the message's body part (plain text preferred, HTML without its tags). */
    private fun textOf(message: MimeMessage): String? {
        val part = BodyPartSelector.selectBodyPart(MimePart(message)) ?: return null
        // No body part, or no readable text within 8192 characters, yields null, and the caller
        // then stores no preview.
        val text = PartReader.readText(part, MAX_TEXT_LENGTH) ?: return null
        // Each HTML tag becomes one space: "<p>Hi</p><p>there</p>" gives " Hi  there ".
        return if (MimeUtils.isSame(part.mimeType, "text/html")) text.replace(TAG, " ") else text
    }

    private companion object {
        const val PREVIEW_LENGTH = 512
        const val FORWARDED = "\$Forwarded"
        const val MAX_TEXT_LENGTH = 8192L
        val TAG = Regex("<[^>]*>")
    }
}
