package app.folders3

import android.database.Cursor

/** The current row of a query's cursor. */
class CursorRow(val cursor: Cursor) {
    /** Columns of a folder row (LocalStore.getFoldersFor). */
    fun id(): Long = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
    fun name(): String = cursor.getString(cursor.getColumnIndexOrThrow("name")).orEmpty()
    fun flags(): Boolean = cursor.getInt(cursor.getColumnIndexOrThrow("local_only")) != 0
    fun count(): Int = cursor.getInt(cursor.getColumnIndexOrThrow("message_count"))
    fun unread(): Int = cursor.getInt(cursor.getColumnIndexOrThrow("unread_count"))
    fun extra(): Int = cursor.getInt(cursor.getColumnIndexOrThrow("flagged_count"))

    /** The row's first column, as the type it is stored with (null, Long, Double, String or ByteArray). */
    fun getValue(): Any? = when (cursor.getType(0)) {
        Cursor.FIELD_TYPE_NULL -> null
        Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(0)
        Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(0)
        Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(0)
        else -> cursor.getString(0)
    }
}
