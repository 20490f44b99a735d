/*
 * Bundles a folder with the preference data store for its settings.
 */
package app.folders

import androidx.preference.PreferenceDataStore as LoginFragmentHost
import app.dorlelor.cache.Folder

data class FolderSettingsData(
    val folder: Folder,
    val dataStore: LoginFragmentHost
) : SelectionListener()
