/*
 * Sets the new_message column of matching messages rows to 1 for true and 0 for false, as a
 * QueryProvider query.
 */
package app.folders3

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.dorlelor.cache.QueryProvider

class MessageFlagUpdate(
    @JvmField val folderId: Long,
    @JvmField val messageServerId: String,
    @JvmField val newMessage: Boolean,
) : QueryProvider.Query<Int> {
    override fun execute(source: SQLiteDatabase): Int {
        val str = messageServerId
        val contentValues = ContentValues().apply {
            put("new_message", if (newMessage) 1 else 0)
        }
        // Returns how many rows changed, 0 if none match. SQLite selection args are strings, so
        // folderId 7 is passed as "7".
        return source.update(
            "messages",
            contentValues,
            "folder_id = ? AND uid = ?",
            arrayOf("$folderId", str),
        )
    }
}
