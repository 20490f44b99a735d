package messagelist

import app.di2.Account2
import mailref.MessageReference

/** One row of a message list: a stored message of [account] with what the row shows. */
data class MessageListItem(
    val account: Account2,
    val id: Long,
    val folderId: Long,
    val uid: String,
    val subject: String?,
    val sender: String,
    val senderName: String?,
    val preview: String?,
    val timestamp: Long,
    val unread: Boolean,
    val flagged: Boolean,
    val answered: Boolean,
    val forwarded: Boolean,
    val hasAttachments: Boolean
) {
    val sortKey: Long get() = timestamp

    fun uuid(): String = account.uuid

    fun messageReference() = MessageReference(account.uuid, folderId, uid)
}
