/*
 * Opens the settings screen for a folder tapped in the folder-management list. The handler reads
 * the fragment's account UUID and the item's folder id into a bundle, then navigates with the
 * screen action.
 */
package app.folders

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.resources3.ViewIds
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
        val bundle = bundleOf(
            "account" to fragment.account.uuid,
            "folderId" to listItem.folderId
        )
        fragment.findNavController().navigate(
            ViewIds.action_manageFoldersScreen_to_folderSettingsScreen,
            bundle
        )
        // Returning true reports the click as consumed.
        return true
    }
}
