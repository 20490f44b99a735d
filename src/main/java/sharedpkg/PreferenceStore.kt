package sharedpkg

import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountRepository
import app.logging.ErrorReporter
import app.dorlelor.cache.MailAccountService
import app.dorlelor.cache.Mailbox
import app.dorlelor.cache.MailboxOwner
import app.dorlelor.cache.MailboxSyncer
import app.dorlelor.cache.MessageStoreFactory
import app.folders3.FolderServerIdQuery
import app.folders3.MessageColumnSetter
import email.home.allmail.launcher.mail.Flag
import javax.mail.Flags

/**
 * The mail controller: keeps each account's local store in line with its server through the
 * account's backend, and records which local folders play the inbox, sent, trash... roles.
 */
class PreferenceStore(
    private val accounts: AccountRepository,
    private val storeFactory: MessageStoreFactory,
    private val backends: BackendRegistry
) : shared.PreferenceStore {
    override val localStores: MessageStoreFactory get() = storeFactory

    /** Stores the account; with [resetFolders] its folder roles are cleared, to be set again by [refreshFolders]. */
    override fun save(account: Account2, resetFolders: Boolean) {
        if (resetFolders) {
            account.inboxFolderId = null
            account.sentFolderId = null
            account.trashFolderId = null
            account.draftsFolderId = null
            account.archiveFolderId = null
            account.spamFolderId = null
        }
        accounts.saveAccount(account)
    }

    /** Brings the folder list in from the server and gives each unset folder role the folder of that type. */
    override fun refreshFolders(account: Account2) {
        backends.getBackend(account).refreshFolderList()
        MailboxSyncer(MailboxOwner(account, Mailbox(MailAccountService(storeFactory)), accounts)).sync()
    }

    /** The drawer's refresh (mail.drawer.refresh): the account's folder list again from its server. */
    fun saveAccount(account: Account2) = refreshFolders(account)

    /** Syncs one local folder with its server folder. */
    override fun syncFolder(account: Account2, folderId: Long, listener: Any?) {
        backends.getBackend(account).sync(serverId(account, folderId))
        changed(account, folderId)
        for (folderListener in folderListeners) folderListener.onAccountStatusChanged(account)
    }

    /** A mailbox event: the messages of the local folder changed (a sync, or the user's flag, delete or move), so the drawer's count, the open list and the widgets read it again. */
    fun changed(account: Account2, folderId: Long) = core.AppCore.instance.mailboxMonitor.source.emit(account.uuid, folderId)

    /** Told when an account's folders may have changed (a folder was synced). */
    val folderListeners = java.util.concurrent.CopyOnWriteArrayList<ProgressListener>()

    fun addListener(listener: ProgressListener) {
        folderListeners += listener
    }

    /** The background sync of an account: its folder list, then its inbox. */
    fun performPeriodicMailSync(account: Account2) {
        refreshFolders(account)
        account.inboxFolderId?.let { syncFolder(account, it, null) }
    }

    /** Brings an account up to date; app.ads.TaskRunnable posts it and routes a failure to the handlers below. */
    fun update(account: Account2) = performPeriodicMailSync(account)

    /** A server answer of a content type the account cannot read. */
    fun handleContentTypeError(account: Account2, notify: Boolean) {
        ErrorReporter.warn("Unreadable content type while updating %s (notify=%s)", account.uuid, notify)
    }

    /** Any other failure of an account update. */
    fun handleError(account: Account2, e: Exception, notify: Boolean) {
        ErrorReporter.error(e, "Update of %s failed (notify=%s)", account.uuid, notify)
    }

    /** Sets a flag on messages of a local folder, in the local store and, for flags IMAP has, on the server. */
    fun setFlag(account: Account2, folderId: Long, uids: List<String>, flag: Flag, newState: Boolean) {
        val column = FLAG_COLUMNS[flag]
        if (column != null) {
            val setter = MessageColumnSetter(storeFactory.getLocalStore(account).database)
            uids.forEach { setter.setMessageColumn(it, folderId, newState, column) }
        }
        SERVER_FLAGS[flag]?.let { backends.getBackend(account).setFlag(serverId(account, folderId), uids, it, newState) }
        changed(account, folderId)
    }

    /** Deletes messages of a local folder: on the server they go to the trash folder, or are removed from the trash itself. */
    fun deleteMessages(account: Account2, folderId: Long, uids: List<String>) {
        val backend = backends.getBackend(account)
        val trashId = account.trashFolderId
        if (trashId != null && trashId != folderId) {
            backend.moveMessages(serverId(account, folderId), serverId(account, trashId), uids)
        } else {
            backend.deleteMessages(serverId(account, folderId), uids)
        }
        storeFactory.getLocalStore(account).deleteMessages(folderId, uids)
        changed(account, folderId)
    }

    /** Moves messages of a local folder to [targetId] on the server; they come into the target with its next sync. */
    fun moveMessages(account: Account2, folderId: Long, targetId: Long, uids: List<String>) {
        backends.getBackend(account).moveMessages(serverId(account, folderId), serverId(account, targetId), uids)
        storeFactory.getLocalStore(account).deleteMessages(folderId, uids)
        changed(account, folderId)
    }

    /** Keeps [message] as a draft in the account's drafts folder [folderId], on the server and locally; returns its uid. */
    fun saveDraft(account: Account2, folderId: Long, message: javax.mail.internet.MimeMessage): String {
        message.setFlags(Flags(Flags.Flag.DRAFT).apply { add(Flags.Flag.SEEN) }, true)
        return backends.getBackend(account).uploadMessage(serverId(account, folderId), message)
    }

    /** Removes a draft (or an outbox message) for good: on the server unless it is only kept here ("local:"), and locally. */
    fun deleteDraft(account: Account2, folderId: Long, uid: String) {
        if (!uid.startsWith("local:")) backends.getBackend(account).deleteMessages(serverId(account, folderId), listOf(uid))
        storeFactory.getLocalStore(account).deleteMessages(folderId, listOf(uid))
    }

    private fun serverId(account: Account2, folderId: Long): String =
        storeFactory.getLocalStore(account).database.execute(false, FolderServerIdQuery(folderId)) as String?
            ?: throw IllegalArgumentException("Folder not found: $folderId")

    private companion object {
        val FLAG_COLUMNS = mapOf(
            Flag.SEEN to "read", Flag.FLAGGED to "flagged", Flag.ANSWERED to "answered",
            Flag.FORWARDED to "forwarded", Flag.DELETED to "deleted"
        )

        /** The flags the local store keeps. */
        @JvmField val DEFAULT_FLAGS: java.util.EnumSet<Flag> = java.util.EnumSet.copyOf(FLAG_COLUMNS.keys)
        val SERVER_FLAGS = mapOf(
            Flag.SEEN to Flags.Flag.SEEN, Flag.FLAGGED to Flags.Flag.FLAGGED, Flag.ANSWERED to Flags.Flag.ANSWERED,
            Flag.DELETED to Flags.Flag.DELETED, Flag.DRAFT to Flags.Flag.DRAFT
        )
    }
}
