/*
 * Builds a LiveData that loads an account and a folder's details off the main thread, then emits
 * either settings data for that folder or a fallback value.
 */
package app.folders

import app.di2.Account2 as Account
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorReporter

fun FolderSettingsViewModel.createFolderSettingsLiveData(accountUuid: String, folderId: Long): LiveData<Any> {
    return liveData {
        val account: Account = withContext(Dispatchers.IO) { loadAccount(accountUuid) }
        val folderDetails = withContext(Dispatchers.IO) {
            folderRepository.loadFolderDetails(account, folderId)
        }
        // When the folder is missing, the error is reported and DefaultSelectionListener is
        // emitted instead, and the view model's account and folderId are left unchanged.
        if (folderDetails == null) {
            ErrorReporter.report("Folder with ID $folderId not found")
            emit(DefaultSelectionListener)
            return@liveData
        }

        // Remember what is being edited so later changes go to the same folder.
        this@createFolderSettingsLiveData.account = account
        this@createFolderSettingsLiveData.folderId = folderId
        val folderSettingsStore = FolderSettingsStore(folderRepository, account, folderDetails)
        emit(FolderSettingsData(folderDetails.folder, folderSettingsStore))
    }
}
