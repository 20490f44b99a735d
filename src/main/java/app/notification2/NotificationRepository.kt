package app.notification2

import android.content.ContentValues
import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import mailref.MessageReference

/**
 * The new-mail notifications of all accounts: the shown and waiting ones in memory ([dedupFilter]),
 * kept in [accountStore] across restarts, and the new-message mark of their messages in the local
 * store ([notificationStore]).
 */
class NotificationRepository(
    private val contents: AccountStore,
    val accountStore: NotificationStore,
    stores: MessageStoreFactory,
) {
    val dedupFilter = MailSyncStore()

    val notificationStore = NewMessageMarks(stores)

    /** Loads the account's stored notifications once; returns its state when some are shown. */
    @Synchronized
    fun clearFor(account: Account2): MailboxState? {
        if (!dedupFilter.hasState(account)) {
            val stored = accountStore.get(account).load()
            val (shown, waiting) = stored.partition { it.notificationId != null }
            dedupFilter.createState(
                account,
                shown.sortedByDescending { it.timestamp }
                    .map { MessageEntry(it.notificationId!!, it.timestamp, contents.get(account, it.message)) },
                waiting.map { PendingEntry(it.timestamp, contents.get(account, it.message)) }
            )
        }
        return dedupFilter.getOrCreateState(account).takeIf { it.entries.isNotEmpty() }
    }

    /** Stores the changes; with [updateNewMessageState] new notifications mark their message new and gone ones unmark it. */
    @Synchronized
    fun persist(account: Account2, operations: List<MailOperation>, updateNewMessageState: Boolean) {
        accountStore.get(account).apply(operations)
        if (!updateNewMessageState) return
        val marks = notificationStore.get(account)
        for (op in operations) when (op) {
            is MailOperation.MailOperationInsert -> marks.set(op.message, true)
            is MailOperation.MailOperationAdd -> marks.set(op.message, false)
            else -> {}
        }
    }

    /** The new_message column of the messages in an account's local store. */
    class NewMessageMarks(private val stores: MessageStoreFactory) {
        fun get(account: Account2) = Marks(account)

        inner class Marks(private val account: Account2) {
            fun set(message: MessageReference, isNew: Boolean) = update(
                isNew, "folder_id = ? AND uid = ?", arrayOf(message.folderId.toString(), message.uid)
            )

            /** No message of the account counts as new any more. */
            fun markSilent() = update(false, "new_message = 1", null)

            private fun update(isNew: Boolean, where: String, args: Array<String>?) {
                val values = ContentValues()
                values.put("new_message", if (isNew) 1 else 0)
                stores.getLocalStore(account).database.execute(false) { db -> db.update("messages", values, where, args) }
            }
        }
    }
}
