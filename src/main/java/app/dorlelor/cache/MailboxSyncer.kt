package app.dorlelor.cache

import net.jalvovia.FolderClass
import net.jalvovia.SystemLabel

class MailboxSyncer(val owner: MailboxOwner) : MailboxSyncTask {
    /** Selects the inbox as the account's folder and clears the account's transient fields. */
     override fun sync() {
        val mailbox = owner.mailbox
        val account = owner.account

        val lister:MailManager = mailbox.repository.forAccount(account)
        val folders = lister.store.listFolders { mailbox.toFolder(it) }
        val oldId = account.inboxFolderId

        // This is null when no folder has type INBOX. The selection is then cleared, and the old
        // folder is still hidden.
        val newId = folders.firstOrNull { it.type== FolderType.INBOX }?.id
        val remote:MailAccountService = mailbox.repository
        if (newId != oldId) {
            account.inboxFolderId = newId
            // The old folder is hidden only if it still appears among the listed folders.
            oldId?.takeIf { oldId -> folders.any { it.id == oldId} }?.apply {
                remote.forAccount(account).setVisible(this, false)
            }
            newId?.apply {
                remote.forAccount(account).setVisible(this, true)
                remote.forAccount(account).resetSync(this )
                // The class change is committed on this manager before the folder is marked loaded
                // and updated.
                remote.forAccount(account).also { manager ->
                    manager.store.updateClass(this, FolderClass.FIRST_CLASS)
                    manager.commit()
                }
                remote.forAccount(account).markLoaded(this)
                remote.forAccount(account).markUpdated(this)
            }
        }

        // The name match is exact and case-sensitive. Accounts named "pop3" skip every per-type
        // message move.
        if (account.protocol().name != "pop3") {
            owner.moveMessages(FolderType.ARCHIVE, folders)
            owner.moveMessages(FolderType.DRAFTS, folders)
            owner.moveMessages(FolderType.SENT, folders)
            owner.moveMessages(FolderType.SPAM, folders)
            owner.moveMessages(FolderType.TRASH, folders)
        }

        // The outbox is a folder of this device: a message waits there while it is sent, and stays there when sending fails.
        if (account.outboxFolderId == null) {
            account.outboxFolderId = lister.store.createLocalFolder(OUTBOX_NAME, SystemLabel.OUTBOX)
        }

        // Reset some sync settings
        account.syncCursor = null
        account.syncState = null
        account.lastError = null
        account.retryCount = null
        account.pending = null

        // save all the changes we just made
        owner.remote.saveAccount(account)
    }

    override fun onStop() {
    }

    private companion object {
        const val OUTBOX_NAME = "Outbox"
    }
}
