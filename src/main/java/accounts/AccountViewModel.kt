package accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.di2.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import messagelist.FolderRepository

/** The accounts for the drawer header, each with its inbox's unread count read from the local store, again after each mailbox event (a sync, the user's flag, delete or move). */
class AccountViewModel(accountRepository: AccountRepository, private val folderRepository: FolderRepository) : ViewModel() {
    val fetch: LiveData<List<AccountItem>> = accountRepository.accounts
        .combine(core.AppCore.instance.mailboxMonitor.source.events()) { accounts, _ ->
            accounts.map { AccountItem(it, folderRepository.getUnreadCount(it, folderRepository.getDefaultFolderId(it))) }
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()
}
