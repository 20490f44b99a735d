package app.dorlelor.cache

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Gives access to one account's message database. Each [Query] runs on the open database, inside a
 * transaction when asked; calls are serialised so one query sees the others' finished work.
 */
class QueryProvider(private val helper: SQLiteOpenHelper) {

    /** One unit of database work. */
    fun interface Query<T> {
        fun execute(db: SQLiteDatabase): T
    }

    @Synchronized
    fun close() = helper.close()

    @Synchronized
    fun <T> execute(transactional: Boolean, query: Query<T>): T {
        val db = helper.writableDatabase
        if (!transactional) return query.execute(db)
        db.beginTransaction()
        try {
            val result = query.execute(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}
