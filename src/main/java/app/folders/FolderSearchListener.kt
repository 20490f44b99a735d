/*
 * Sends search text to the fragment's adapter filter. FolderListFilter then matches it word by
 * word.
 */
package app.folders

import androidx.appcompat.widget.SearchView
import email.home.allmail.launcher.ui.managefolders.ManageFoldersFragment

class FolderSearchListener(private val fragment: ManageFoldersFragment) :
    SearchView.OnQueryTextListener {
    /**
     * A submitted query goes through the same filter as a typed change. Returning true marks the
     * event as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        val itemFilter = fragment.itemAdapter.itemFilter
        itemFilter.filter(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val itemFilter = fragment.itemAdapter.itemFilter
        itemFilter.filter(newText)
        return true
    }
}
