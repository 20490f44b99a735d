package messagelist

import app.di2.Account2
import app.dorlelor.cache.Folder
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.MessageStoreFactory

/** Folder look-ups the message screens need from an account's local store. */
class FolderRepository(private val storeFactory: MessageStoreFactory) {

    /** The folder a list opens on: the account's inbox, else its first stored folder; -1 when it has none. */
    fun getDefaultFolderId(account: Account2): Long {
        account.inboxFolderId?.let { return it }
        return storeFactory.getLocalStore(account).database.execute(false) { db ->
            db.rawQuery("SELECT id FROM folders ORDER BY lower(type) = ? DESC, id LIMIT 1", arrayOf("inbox")).use {
                if (it.moveToFirst()) it.getLong(0) else -1L
            }
        }
    }

    /** The name of a stored folder, or null. */
    fun getFolderName(account: Account2, folderId: Long): String? {
        return storeFactory.getLocalStore(account).database.execute(false) { db ->
            db.rawQuery("SELECT name FROM folders WHERE id = ?", arrayOf(folderId.toString())).use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }
    }

    /** The number of unread messages stored for a folder. */
    fun getUnreadCount(account: Account2, folderId: Long): Int {
        return storeFactory.getLocalStore(account).database.execute(false) { db ->
            db.rawQuery(
                "SELECT COUNT(*) FROM messages WHERE folder_id = ? AND read = 0 AND deleted = 0 AND empty = 0",
                arrayOf(folderId.toString())
            ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        }
    }

    /** A stored folder, or null. */
    fun getFolder(account: Account2, folderId: Long): Folder? = getFolders(account).firstOrNull { it.id == folderId }

    /** The account's stored folders, in the order they were added. */
    fun getFolders(account: Account2): List<Folder> {
        return storeFactory.getLocalStore(account).database.execute(false) { db ->
            db.rawQuery("SELECT id, name, type, local_only FROM folders ORDER BY id", null).use { c ->
                generateSequence { if (c.moveToNext()) Folder(c.getLong(0), c.getString(1).orEmpty(), folderType(c.getString(2)), c.getInt(3) != 0) else null }.toList()
            }
        }
    }

    /** The account's folder of a special [type]: the one its settings name, else the first stored with that type. */
    fun getFolderId(account: Account2, type: FolderType): Long? {
        val configured = when (type) {
            FolderType.TRASH -> account.trashFolderId
            FolderType.ARCHIVE -> account.archiveFolderId
            FolderType.SPAM -> account.spamFolderId
            else -> null
        }
        return configured ?: getFolders(account).firstOrNull { it.type == type }?.id
    }

    private fun folderType(value: String?): FolderType =
        FolderType.values().firstOrNull { it.name.equals(value, true) } ?: FolderType.REGULAR
}
