/*
 * Holds the state of the folder settings screen across configuration changes.
 */
package app.folders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.di2.Account2 as Account
import app.di2.AccountRepository
import app.dorlelor.cache.FolderRepository
import livedata.LiveEvent
import sharedpkg.PreferenceStore

class FolderSettingsViewModel(
    val accountRepository: AccountRepository,
    val folderRepository: FolderRepository,
    val preferenceStore: PreferenceStore
) : ViewModel() {

    /**
     * Carries one-off screen events for observers.
     */
    val events: LiveEvent<FolderSettingsEvent> = LiveEvent()

    /**
     * Stays 0 and null, as do account and liveData below, until a caller assigns them.
     */
    var folderId: Long = 0L

    var account: Account? = null

    var liveData: LiveData<SelectionListener>? = null

    /**
     * Looks up the account by UUID in the repository on each call, without caching it in the
     * account field.
     */
    fun loadAccount(accountUuid: String): Account = accountRepository.getAccount(accountUuid)

}
