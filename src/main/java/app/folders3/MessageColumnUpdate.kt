/*
 * Sets one boolean column on the messages rows with a given folder id and uid, and returns how
 * many rows changed.
 */
package app.folders3

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import app.dorlelor.cache.QueryProvider

internal class MessageColumnUpdate(
    private val messageServerId: String,
    private val folderId: Long,
    private val value: Boolean,
    private val columnName: String
) : QueryProvider.Query<Any?> {

    override fun execute(database: SQLiteDatabase): Any? {
        val values = ContentValues()
        // Stored as 1 or 0 for SQLite.
        val b = if (value) 1 else 0
        values.put(columnName, b)
        // Matches uid against the server id; no match gives 0.
        return database!!.update(
            "messages",
            values,
            "folder_id = ? AND uid = ?",
            arrayOf(
                folderId.toString(),
                messageServerId
                )
        )
    }
}
