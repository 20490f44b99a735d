package app.folders2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dorlelor.cache.FolderRepository
import app.di2.Account2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.di2.AccountRepository

/**
 * View model for the folder list.
 * Based on the current account, loads the [FolderList] from the [FolderRepository] in the background.
 *
 * To change the current account, [loadFolders] can be called with any [Account2].
 */
class FoldersViewModel(
    internal val folderRepository: FolderRepository,
    private val accountRepository: AccountRepository,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Flow signaling the current [Account2].
     * [loadFolders] always emits `null` before a new account.
     *
     * @see loadFolders
     */
    private val folderEvents = MutableSharedFlow<Account2?>(replay = 1)

    /**
     * Flow containing the display data for [FolderList].
     * Emits the latest [FolderList] matching the current [Account2].
     */
    val foldersFlow: Flow<FolderList> =
        folderEvents
            .flatMapLatest { account ->
                if (account == null) emptyFlow()
                else MappedFolderListFlow(folderRepository.getAccountFoldersFlow(account), account)
            }
            .map { (accountId, folders) ->
                FolderList(accountRepository.getUnifiedInbox(), accountId, folders)
            }
            .flowOn(backgroundDispatcher)

    /**
     * Saves the given [account] as the current one.
     * [foldersFlow] will then build its [FolderList] upon that account.
     */
    fun loadFolders(account: Account2) {
        // emit can suspend while a subscriber is slow, so both emits run in a coroutine tied to
        // this view model.
        viewModelScope.launch {
            // The null switches flatMapLatest to an empty flow, which cancels the previous
            // account's folder flow before the new account arrives.
            folderEvents.emit(null)
            // With replay 1, a collector that subscribes later receives only this account, not the
            // null.
            folderEvents.emit(account)
        }
    }
}
