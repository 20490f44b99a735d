package storage

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's SQLite key/value store; setUp opens it (creating its table on first use). */
object KeyValueStore {
    lateinit var app: Application

    @Volatile
    var database: SQLiteDatabase? = null
        private set

    fun setUp(app: Application) {
        database = object : SQLiteOpenHelper(app, "preferences_storage", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS preferences_storage (primkey TEXT PRIMARY KEY ON CONFLICT REPLACE, value TEXT)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            }
        }.writableDatabase
    }
}
