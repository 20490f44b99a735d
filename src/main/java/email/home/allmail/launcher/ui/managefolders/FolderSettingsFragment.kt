/*
 * Builds the folder's preference screen once its settings load. The preferences read and write
 * through the folder's own data store, and the title shows the folder's name.
 */
package email.home.allmail.launcher.ui.managefolders

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import app.folders.FolderSettingsData
import app.folders.FolderSettingsViewModel
import app.folders.createFolderSettingsLiveData
import email.home.allmail.launcher.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The folder settings screen: the folder named by the "account" (uuid) and "folderId" arguments, its settings kept by its FolderSettingsData. */
class FolderSettingsFragment : PreferenceFragmentCompat() {
    private val viewModel: FolderSettingsViewModel by viewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val args = requireArguments()
        viewModel.createFolderSettingsLiveData(args.getString("account")!!, args.getLong("folderId"))
            .observe(this) { data ->
                if (data !is FolderSettingsData) return@observe requireActivity().onBackPressedDispatcher.onBackPressed()
                // Set before the XML is inflated, so the preferences bind to this store and not to
                // shared preferences.
                preferenceManager.preferenceDataStore = data.dataStore
                setPreferencesFromResource(R.xml.folder_settings_preferences, rootKey)
                requireActivity().title = data.folder.name
            }
    }
}
