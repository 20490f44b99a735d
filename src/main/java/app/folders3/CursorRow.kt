package app.folders3

import android.database.Cursor

/** The current row of a cursor over the "folders" table, read by column name. */
class CursorRow(private val cursor: Cursor) {
    fun id(): Long = cursor.getLong(cursor.getColumnIndexOrThrow("id"))

    fun name(): String = cursor.getString(cursor.getColumnIndexOrThrow("name"))

    /** Whether the folder exists only on this device ("local_only"). */
    fun flags(): Boolean = cursor.getInt(cursor.getColumnIndexOrThrow("local_only")) == 1

    /** Whether the folder is shown in the top group ("top_group"). */
    fun count(): Boolean = cursor.getInt(cursor.getColumnIndexOrThrow("top_group")) == 1

    /** Unread messages, from the query's "unread_count" column. */
    fun unread(): Int = cursor.getInt(cursor.getColumnIndexOrThrow("unread_count"))

    /** Starred messages, from the query's "starred_count" column. */
    fun extra(): Int = cursor.getInt(cursor.getColumnIndexOrThrow("starred_count"))
}
