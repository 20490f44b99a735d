package app.folders3

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.dorlelor.cache.QueryProvider

/**
 * Sets the column [name] of the message with the given id to [value]; returns the rows changed.
 */
class FlagQuery(private val id: Long, private val value: String, private val name: String) : QueryProvider.Query<Int> {
    override fun execute(db: SQLiteDatabase): Int {
        val values = ContentValues()
        values.put(name, value)
        return db.update("messages", values, "id = ?", arrayOf(id.toString()))
    }
}
