package app.dorlelor.cache

import app.di2.Account2
import app.di2.AccountRepository

/** What [MailboxSyncer] sets up: one account, its folders and the repository the account is saved to. */
class MailboxOwner(
    val account: Account2,
    val mailbox: Mailbox,
    val remote: AccountRepository
) {
    /** Gives the account's [type] role to the listed folder of that type, unless its folder is still listed. */
    fun moveMessages(type: FolderType, folders: List<Folder>) {
        val current = when (type) {
            FolderType.ARCHIVE -> account.archiveFolderId
            FolderType.DRAFTS -> account.draftsFolderId
            FolderType.SENT -> account.sentFolderId
            FolderType.SPAM -> account.spamFolderId
            FolderType.TRASH -> account.trashFolderId
            else -> return
        }
        if (current != null && folders.any { it.id == current }) return
        val id = folders.firstOrNull { it.type == type }?.id
        when (type) {
            FolderType.ARCHIVE -> account.archiveFolderId = id
            FolderType.DRAFTS -> account.draftsFolderId = id
            FolderType.SENT -> account.sentFolderId = id
            FolderType.SPAM -> account.spamFolderId = id
            else -> account.trashFolderId = id
        }
    }
}

/** The accounts' folder stores, and how a stored folder row is read. */
class Mailbox(val repository: MailAccountService) {
    fun toFolder(row: app.folders3.CursorRow): Folder {
        val type = FolderType.entries.firstOrNull { it.name.equals(row.cursor.getString(row.cursor.getColumnIndexOrThrow("type")), true) }
        return Folder(row.id(), row.name(), type ?: FolderType.REGULAR, row.flags())
    }
}

/** Hands out the folder manager of an account's local store. */
class MailAccountService(private val stores: MessageStoreFactory) {
    fun forAccount(account: Account2): MailManager = MailManager(stores.getLocalStore(account))
}

/** Writes the per-folder settings (shown in the unified inbox, sync, push and notify classes) of one local store. */
class MailManager(val store: LocalStore) {
    fun setVisible(folderId: Long, visible: Boolean) = set(folderId, "integrate", if (visible) "1" else "0")

    fun resetSync(folderId: Long) = set(folderId, "poll_class", FIRST_CLASS)

    fun markLoaded(folderId: Long) = set(folderId, "push_class", FIRST_CLASS)

    fun markUpdated(folderId: Long) = set(folderId, "notify_class", FIRST_CLASS)

    /** Tells the store's folder listeners that folder settings changed. */
    fun commit() = store.notifyFoldersChanged()

    private fun set(folderId: Long, column: String, value: String) {
        store.database.execute(false) { db ->
            db.execSQL("UPDATE folders SET $column = ? WHERE id = ?", arrayOf<Any>(value, folderId))
        }
    }

    private companion object {
        const val FIRST_CLASS = "FIRST_CLASS"
    }
}
