package backend

import javax.mail.Flags
import javax.mail.Message
import javax.mail.internet.MimeMessage

/**
 * The mail server side of one account. Folders and messages are named by their server ids (folder
 * full name, message UID); what is read from the server is written into the account's local store.
 */
interface BackendModule {
    /** Brings the local folder list in line with the server's. */
    fun refreshFolderList()

    /** Stores new messages of the folder, updates the flags of known ones and drops those gone from the server. */
    fun sync(folderServerId: String)

    /** Loads one whole message from the server and stores its text preview. */
    fun fetchMessage(folderServerId: String, messageServerId: String): MimeMessage

    fun setFlag(folderServerId: String, messageServerIds: List<String>, flag: Flags.Flag, newState: Boolean)

    fun deleteMessages(folderServerId: String, messageServerIds: List<String>)

    fun moveMessages(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>)

    fun copyMessages(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>)

    fun sendMessage(message: Message)

    /** Stores [message] in the folder on the server and in the local store; returns its server id (UID). */
    fun uploadMessage(folderServerId: String, message: MimeMessage): String
}
