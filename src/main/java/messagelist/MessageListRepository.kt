package messagelist

import android.database.Cursor
import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory

/** Reads message list rows from an account's local store. */
class MessageListRepository(private val storeFactory: MessageStoreFactory) {

    /** The newest [limit] messages of a folder, newest first; one more is read to tell whether there are more. */
    fun getFolderMessages(account: Account2, folderId: Long, limit: Int): MessageListInfo {
        val rows = query(account, "folder_id = ?", arrayOf(folderId.toString()), limit + 1)
        return MessageListInfo(rows.take(limit), rows.size > limit)
    }

    fun query(account: Account2, selection: String, args: Array<String>, limit: Int): List<MessageListItem> {
        return storeFactory.getLocalStore(account).database.execute(false) { db ->
            db.rawQuery(
                "SELECT id, folder_id, uid, subject, date, sender_list, preview, read, flagged, answered, " +
                    "forwarded, attachment_count FROM messages WHERE deleted = 0 AND empty = 0 AND ($selection) " +
                    "ORDER BY date DESC, id DESC LIMIT $limit",
                args
            ).use { cursor -> generateSequence { if (cursor.moveToNext()) toItem(account, cursor) else null }.toList() }
        }
    }

    private fun toItem(account: Account2, c: Cursor): MessageListItem {
        val sender = c.getString(5).orEmpty()
        return MessageListItem(
            account, c.getLong(0), c.getLong(1), c.getString(2).orEmpty(), c.getString(3), sender,
            displayName(sender), c.getString(6), c.getLong(4), c.getInt(7) == 0, c.getInt(8) != 0,
            c.getInt(9) != 0, c.getInt(10) != 0, c.getInt(11) > 0
        )
    }

    /** The name part of the first address in a stored address list ("Name <a@b>"), else null. */
    private fun displayName(addressList: String): String? {
        val first = addressList.split(',').first().trim()
        val name = first.substringBefore('<', "").trim().trim('"')
        return name.ifEmpty { null }
    }
}
