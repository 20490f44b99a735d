package app.folders

import android.view.View
import email.home.allmail.launcher.ui.managefolders.ManageFoldersFragment
import list.ListItem

class FolderClickHandler(private val fragment: ManageFoldersFragment) :
    Function4<View?, ListItem<*>, FolderListItem, Int, Boolean> {

    override fun invoke(
        view: View?,
        source: ListItem<*>,
        listItem: FolderListItem,
        position: Int
    ): Boolean {
        // The app's navigation has no folder settings screen: the tapped folder becomes the one
        // FolderSettingsViewModel holds for its settings.
        fragment.folderSettings.account = fragment.account
        fragment.folderSettings.folderId = listItem.folderId
        // Always returns true, reporting the click as handled.
        return true
    }
}
