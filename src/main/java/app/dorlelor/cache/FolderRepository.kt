/*
 * Supplies an account's folder lists, sorted and filtered, either once or as flows that re-emit
 * when the account changes. getFolders does the one-shot work, and getDisplayFoldersFlow wraps it
 * in a callback flow driven by two listeners. getAccountFoldersFlow follows the account's database
 * record and switches to a new display flow for each distinct account value. The companion object
 * maps system labels and account folder ids to folder types.
 */
package app.dorlelor.cache

import app.di2.Account2
import app.di2.Account2.FolderView as DisplayMode
import androidx.compose.ui.graphics.colorspace.qqQQqqQQ99_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import net.jalvovia.SystemLabel
import app.launcher.ui.ConsentCallbacks
import ordering.defaultOrder
import sharedpkg.PreferenceStore
import sharedpkg.ProgressListener
import storage.AccountDatabase
import util.resolve
import util.resume

class FolderRepository(
    val service: MessageStoreFactory,
    val database: AccountDatabase
) {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Sort order applied to folder lists before they are handed out.
    val folderCache: FolderComparator = FolderComparator(
        FolderQuaternaryComparator(FolderTertiaryComparator(OutboxLastComparator(FolderBaseComparator()))),
        defaultOrder()
    )

    fun getDisplayFoldersFlow(account: Account2, displayMode: DisplayMode): Flow<List<DisplayFolder>> {
        val prefManager = resolve(PreferenceStore::class.java)
        val accountState = service.getLocalStore(account)

        // The current list is sent before any listener is registered, so a collector always gets a
        // first value without waiting for a status change.
        return callbackFlow {
            send(getFolders(account, displayMode))

            val listener = object : ProgressListener() {
                override fun onAccountStatusChanged(statusChangedAccount: Account2) {
                    // Accounts are matched by email rather than by identity, so a changed copy of
                    // the same account still rebuilds this flow's list.
                    if (statusChangedAccount.email == account.email) {
                        resume(getFolders(account, displayMode))
                    }
                }
            }
            prefManager.addListener(listener)

            val accountListener = AccountStatusListener(displayMode, account, this@FolderRepository, this)
            accountState.listeners.add(accountListener)

            // Runs when the collector cancels or the channel closes, detaching both listeners
            // registered above.
            awaitClose {
                prefManager.folderListeners.remove(listener)
                accountState.removeListener(accountListener)
            }
        }.buffer(Channel.CONFLATED).distinctUntilChanged().flowOn(ioDispatcher)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getAccountFoldersFlow(account: Account2): Flow<List<DisplayFolder>> {
        val accountFlow = database.getFoldersFlow(account.email)
        return AccountChangesFlow(accountFlow).distinctUntilChanged()
            .flatMapLatest { updatedAccount ->
                getDisplayFoldersFlow(updatedAccount, updatedAccount.defaultDisplayMode)
            }
    }

    /**
     * A null displayMode falls back to the account's defaultDisplayMode.
     */
    fun getFolders(account: Account2, displayMode: DisplayMode?): List<DisplayFolder> {
        val accountState = service.getLocalStore(account)
        val labels = accountState.getFoldersFor(
            displayMode ?: account.defaultDisplayMode,
            account.outboxFolderId,
            ConsentCallbacks(this, account)
        )
        return labels.sortedWith(folderCache)
    }

    fun getDisplayFolders(account: Account2, displayMode: DisplayMode): List<Folder> {
        // NONE returns an empty list without opening the local store.
        return if (displayMode == DisplayMode.NONE) {
            emptyList()
        } else {
            val accountState = service.getLocalStore(account)
            accountState.labelStore.query(qqQQqqQQ99_2(this))
                .asSequence()
                .filter(InheritedFolderFilter(this, displayMode))
                .map(FolderDetails::folder)
                .toList()
        }
    }

    /**
     * Queries every entry and returns the first whose folder id matches, or null when none does.
     */
    fun loadFolderDetails(account: Account2, folderId: Long): FolderDetails? =
        service.getLocalStore(account).labelStore.query(qqQQqqQQ99_2(this)).firstOrNull { it.folder.id == folderId }

    companion object {
        @JvmStatic
        fun toFolderType(systemLabel: SystemLabel): FolderType {
            return when (systemLabel) {
                SystemLabel.INBOX -> FolderType.INBOX
                SystemLabel.DRAFTS -> FolderType.DRAFTS
                SystemLabel.SENT -> FolderType.SENT
                SystemLabel.TRASH -> FolderType.TRASH
                SystemLabel.SPAM -> FolderType.SPAM
                SystemLabel.ARCHIVE -> FolderType.ARCHIVE
                // OUTBOX has no branch of its own here and is treated as a regular folder.
                SystemLabel.REGULAR, SystemLabel.OUTBOX -> FolderType.REGULAR
            }
        }

        @JvmStatic
        fun folderTypeOfLabel(labelId: Long, account: Account2): FolderType {
            // Branches are tested top to bottom, so if two account ids are equal the earlier one
            // wins: with inboxFolderId and outboxFolderId both 5, label 5 gives INBOX.
            return when (labelId) {
                account.inboxFolderId -> FolderType.INBOX
                account.outboxFolderId -> FolderType.OUTBOX
                account.sentFolderId -> FolderType.SENT
                account.trashFolderId -> FolderType.TRASH
                account.draftsFolderId -> FolderType.DRAFTS
                account.archiveFolderId -> FolderType.ARCHIVE
                account.spamFolderId -> FolderType.SPAM
                else -> FolderType.REGULAR
            }
        }
    }
}
