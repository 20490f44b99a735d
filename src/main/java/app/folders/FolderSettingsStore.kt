/*
 * Backs the folder settings preferences. Only the display-mode key is served from the folder's
 * details, and writing it stores the new display class and tells the store's folder listeners.
 */
package app.folders

import androidx.preference.PreferenceDataStore
import app.di2.Account2 as Account
import app.dorlelor.cache.FolderDetails
import app.dorlelor.cache.FolderRepository
import net.jalvovia.FolderClass

/** The folder settings screen's data store: its display class key reads and writes the folder's row in the account's store. */
class FolderSettingsStore(
    private val folderRepository: FolderRepository,
    private val account: Account,
    private var folderDetails: FolderDetails
) : PreferenceDataStore() {

    override fun getString(key: String?, defValue: String?): String? = when (key) {
        "folder_settings_folder_display_mode" -> folderDetails.displayClass.name
        else -> defValue
    }

    override fun putString(key: String?, value: String?) {
        // Other keys and null values are ignored; an unknown class name makes valueOf throw.
        if (key != "folder_settings_folder_display_mode" || value == null) return
        val displayClass = FolderClass.valueOf(value)
        val localStore = folderRepository.service.getLocalStore(account)
        localStore.updateClass(folderDetails.folder.id, displayClass)
        localStore.notifyFoldersChanged()
        // Keeps the held copy current, so later reads show the new class.
        folderDetails = folderDetails.copy(displayClass = displayClass)
    }
}
