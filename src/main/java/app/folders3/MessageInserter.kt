package app.folders3

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** Writes [values] into the "messages" rows whose id is in one chunk's selection set. */
class MessageInserter(
    private val db: SQLiteDatabase,
    private val values: ContentValues,
) : (String, Array<String>) -> Unit {
    override fun invoke(selectionSet: String, selectionArgs: Array<String>) {
        db.update("messages", values, "id $selectionSet", selectionArgs)
    }
}
