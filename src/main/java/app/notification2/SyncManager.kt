package app.notification2

import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import mailref.MessageReference

/**
 * Tells which inbox messages of an account a sync brought in: those unread afterwards that were not
 * stored before. The first sync of a folder brings only mail that was already there, not new mail.
 */
class SyncManager(private val stores: MessageStoreFactory) {

    /** Runs [sync] and returns the new unread messages, oldest first. */
    fun newMessages(account: Account2, sync: () -> Unit): List<MessageReference> {
        val folderId = account.inboxFolderId
        val before = folderId?.let { if (wasSynced(account, it)) unread(account, it) + read(account, it) else null }
        sync()
        val inbox = account.inboxFolderId ?: return emptyList()
        if (before == null || inbox != folderId) return emptyList()
        return unread(account, inbox).filter { it !in before }.map { MessageReference(account.uuid, inbox, it) }
    }

    /** The uids of the unread messages of a folder, oldest first. */
    fun unread(account: Account2, folderId: Long): List<String> = uids(account, folderId, 0)

    private fun read(account: Account2, folderId: Long): List<String> = uids(account, folderId, 1)

    private fun uids(account: Account2, folderId: Long, read: Int): List<String> =
        stores.getLocalStore(account).database.execute(false) { db ->
            db.query(
                "messages", arrayOf("uid"), "folder_id = ? AND read = ? AND deleted = 0",
                arrayOf(folderId.toString(), read.toString()), null, null, "date, id"
            ).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }

    private fun wasSynced(account: Account2, folderId: Long): Boolean =
        stores.getLocalStore(account).database.execute(false) { db ->
            db.query("folders", arrayOf("last_updated"), "id = ?", arrayOf(folderId.toString()), null, null, null)
                .use { c -> c.moveToFirst() && !c.isNull(0) }
        }
}
