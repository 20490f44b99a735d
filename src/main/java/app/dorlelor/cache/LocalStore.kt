package app.dorlelor.cache

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * One account's local mail store: the database file named after the account uuid, holding its
 * folders, messages and message threads.
 */
class LocalStore(private val context: Context, private val uuid: String) : shared.PreferenceStore.LocalStore {
    val database = QueryProvider(Schema(context, "$uuid.db"))
    val labelStore = LabelStore(database)

    /** Opens the database, creating its tables on first use. */
    override fun initialize() {
        database.execute(false) { }
    }

    /** Closes the database and deletes its file. */
    fun delete() {
        database.close()
        context.deleteDatabase("$uuid.db")
    }

    /** Every stored folder with its role. */
    fun folders(): List<Folder> = database.execute(false) { db ->
        db.query("folders", arrayOf("id", "name", "type", "local_only"), null, null, null, null, "id").use { c ->
            ArrayList<Folder>().also {
                while (c.moveToNext()) {
                    val type = FolderType.entries.firstOrNull { t -> t.name.equals(c.getString(2), true) } ?: FolderType.REGULAR
                    it += Folder(c.getLong(0), c.getString(1).orEmpty(), type, c.getInt(3) != 0)
                }
            }
        }
    }

    /** server_id to row id of the folders that live on the server (local-only folders left out). */
    fun remoteFolderIds(): Map<String, Long> = database.execute(false) { db ->
        db.query("folders", arrayOf("server_id", "id"), "local_only = 0", null, null, null, null).use { c ->
            HashMap<String, Long>().also { while (c.moveToNext()) it[c.getString(0)] = c.getLong(1) }
        }
    }

    fun createFolder(serverId: String, name: String, type: FolderType): Long = database.execute(false) { db ->
        val values = ContentValues()
        values.put("server_id", serverId)
        values.put("name", name)
        values.put("type", type.name.lowercase())
        db.insertOrThrow("folders", null, values)
    }.also { notifyFoldersChanged() }

    /** Adds a folder kept only on this device (no server id), such as the outbox; returns its row id. */
    fun createLocalFolder(name: String, type: net.jalvovia.SystemLabel): Long =
        (database.execute(false, app.ads.NativeAdCallback(name, type)) as Long).also { notifyFoldersChanged() }

    /** Told when a folder is added or removed. */
    fun interface FoldersChangedListener {
        fun onFoldersChanged()
    }

    val listeners = java.util.concurrent.CopyOnWriteArrayList<FoldersChangedListener>()

    fun removeListener(listener: FoldersChangedListener) {
        listeners.remove(listener)
    }

    /** Every stored folder, each row made into a [T] by [mapper]. */
    fun <T> listFolders(mapper: (app.folders3.CursorRow) -> T): List<T> = database.execute(false) { db ->
        db.query("folders", null, null, null, null, null, "id").use { c ->
            val row = app.folders3.CursorRow(c)
            ArrayList<T>().also { while (c.moveToNext()) it += mapper(row) }
        }
    }

    /** Sets the class a folder is shown with. */
    fun updateClass(folderId: Long, folderClass: net.jalvovia.FolderClass) = database.execute(false) { db ->
        db.execSQL("UPDATE folders SET display_class = ? WHERE id = ?", arrayOf<Any>(folderClass.name, folderId))
    }

    fun notifyFoldersChanged() {
        for (listener in listeners) listener.onFoldersChanged()
    }

    /**
     * The folders shown in [displayMode] (by their display class), each made into a [mailstore.FolderEntry] by
     * [transform] from a row with id, name, type, local_only, message_count, unread_count and flagged_count.
     * The outbox is listed only while it holds messages.
     */
    fun getFoldersFor(
        displayMode: app.di2.Account2.FolderView,
        outboxFolderId: Long?,
        transform: mailstore.FolderTransform
    ): List<DisplayFolder> {
        val classes = when (displayMode) {
            app.di2.Account2.FolderView.NONE -> return emptyList()
            app.di2.Account2.FolderView.ALL -> null
            app.di2.Account2.FolderView.FIRST_CLASS -> "display_class = ?" to arrayOf("FIRST_CLASS")
            app.di2.Account2.FolderView.FIRST_AND_SECOND_CLASS -> "display_class IN (?, ?)" to arrayOf("FIRST_CLASS", "SECOND_CLASS")
            app.di2.Account2.FolderView.NOT_SECOND_CLASS -> "(display_class IS NULL OR display_class != ?)" to arrayOf("SECOND_CLASS")
        }
        return database.execute(false) { db ->
            db.rawQuery(
                "SELECT * FROM (SELECT id, name, type, local_only, display_class, " +
                    "(SELECT COUNT(*) FROM messages m WHERE m.folder_id = folders.id AND m.deleted = 0 AND m.empty = 0) AS message_count, " +
                    "(SELECT COUNT(*) FROM messages m WHERE m.folder_id = folders.id AND m.deleted = 0 AND m.empty = 0 AND m.read = 0) AS unread_count, " +
                    "(SELECT COUNT(*) FROM messages m WHERE m.folder_id = folders.id AND m.deleted = 0 AND m.empty = 0 AND m.flagged = 1) AS flagged_count " +
                    "FROM folders) WHERE (id != ? OR message_count > 0)" + (classes?.let { " AND " + it.first } ?: "") + " ORDER BY id",
                arrayOf((outboxFolderId ?: -1L).toString()) + (classes?.second ?: emptyArray())
            ).use { c ->
                val row = app.folders3.CursorRow(c)
                generateSequence { if (c.moveToNext()) transform.transform(row) as DisplayFolder else null }.toList()
            }
        }
    }

    /** Removes a folder with its messages and their thread rows. */
    fun deleteFolder(folderId: Long) = database.execute(true) { db ->
        val args = arrayOf(folderId.toString())
        db.delete("threads", "message_id IN (SELECT id FROM messages WHERE folder_id = ?)", args)
        db.delete("messages", "folder_id = ?", args)
        db.delete("folders", "id = ?", args)
    }.also { notifyFoldersChanged() }

    /** uid to row id of the messages stored for a folder. */
    fun messageIds(folderId: Long): Map<String, Long> = database.execute(false) { db ->
        db.query("messages", arrayOf("uid", "id"), "folder_id = ?", arrayOf(folderId.toString()), null, null, null).use { c ->
            HashMap<String, Long>().also { while (c.moveToNext()) it[c.getString(0)] = c.getLong(1) }
        }
    }

    /**
     * Writes [values] onto the message with this uid in the folder; a message not stored yet is
     * inserted and becomes the root of its own thread. Returns the message's row id.
     */
    fun saveMessage(folderId: Long, uid: String, values: ContentValues): Long = database.execute(true) { db ->
        val args = arrayOf(folderId.toString(), uid)
        if (db.update("messages", values, "folder_id = ? AND uid = ?", args) == 0) {
            values.put("folder_id", folderId)
            values.put("uid", uid)
            val id = db.insertOrThrow("messages", null, values)
            val thread = ContentValues()
            thread.put("message_id", id)
            thread.put("root", id)
            db.insertOrThrow("threads", null, thread)
            id
        } else {
            db.query("messages", arrayOf("id"), "folder_id = ? AND uid = ?", args, null, null, null).use { c ->
                c.moveToFirst()
                c.getLong(0)
            }
        }
    }

    fun deleteMessages(folderId: Long, uids: Collection<String>) = database.execute(true) { db ->
        for (uid in uids) {
            val args = arrayOf(folderId.toString(), uid)
            db.delete("threads", "message_id IN (SELECT id FROM messages WHERE folder_id = ? AND uid = ?)", args)
            db.delete("messages", "folder_id = ? AND uid = ?", args)
        }
    }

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
                    "date INTEGER, internal_date INTEGER, sender_list TEXT, to_list TEXT, cc_list TEXT, bcc_list TEXT, " +
                    "preview_type TEXT DEFAULT 'none', preview TEXT, attachment_count INTEGER DEFAULT 0, " +
                    "empty INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, read INTEGER DEFAULT 0, " +
                    "flagged INTEGER DEFAULT 0, answered INTEGER DEFAULT 0, forwarded INTEGER DEFAULT 0, " +
                    "new_message INTEGER DEFAULT 0, source BLOB, UNIQUE (folder_id, uid))"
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
