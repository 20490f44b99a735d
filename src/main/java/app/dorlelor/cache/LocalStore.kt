package app.dorlelor.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * One account's local mail store: the database file named after the account uuid, holding its
 * folders, messages and message threads.
 */
class LocalStore(context: Context, uuid: String) {
    val database = QueryProvider(Schema(context, "$uuid.db"))

    private class Schema(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE folders (id INTEGER PRIMARY KEY, name TEXT, server_id TEXT UNIQUE, " +
                    "local_only INTEGER DEFAULT 0, type TEXT DEFAULT 'regular', last_updated INTEGER, " +
                    "visible_limit INTEGER, more_messages TEXT DEFAULT 'unknown', integrate INTEGER DEFAULT 0, " +
                    "top_group INTEGER DEFAULT 0, poll_class TEXT, push_class TEXT, display_class TEXT, " +
                    "notify_class TEXT DEFAULT 'INHERITED')"
            )
            db.execSQL(
                "CREATE TABLE messages (id INTEGER PRIMARY KEY, folder_id INTEGER, uid TEXT, subject TEXT, " +
                    "date INTEGER, internal_date INTEGER, sender_list TEXT, to_list TEXT, cc_list TEXT, " +
                    "preview_type TEXT DEFAULT 'none', preview TEXT, attachment_count INTEGER DEFAULT 0, " +
                    "empty INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, read INTEGER DEFAULT 0, " +
                    "flagged INTEGER DEFAULT 0, answered INTEGER DEFAULT 0, forwarded INTEGER DEFAULT 0, " +
                    "new_message INTEGER DEFAULT 0, UNIQUE (folder_id, uid))"
            )
            db.execSQL("CREATE TABLE threads (id INTEGER PRIMARY KEY, message_id INTEGER, root INTEGER, parent INTEGER)")
            db.execSQL("CREATE INDEX msg_folder_id ON messages (folder_id)")
            db.execSQL("CREATE INDEX threads_message_id ON threads (message_id)")
            db.execSQL("CREATE INDEX threads_root ON threads (root)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
