/*
 * Decides whether a folder row stays visible for a search query. It lowercases both sides with the
 * default locale, then checks each query word through NonEmptyString and LowerCaser.
 */
package app.folders

import email.home.allmail.launcher.ui.managefolders.ManageFoldersFragment
import java.util.Locale

class FolderListFilter(private val receiver: ManageFoldersFragment) : Function2<FolderListItem, CharSequence?, Boolean> {
    // Matches when any space-separated word of the query occurs in the folder name.
    public override fun invoke(item: FolderListItem, constraint: CharSequence?): Boolean {
        // A null or empty query lets every folder through. For example, "in  box" splits into
        // "in", "" and "box", and the empty word is dropped. The name "Inbox" matches because
        // "inbox" contains "in".
        if (constraint != null && constraint.isNotEmpty()) {
            val locale: Locale = Locale.getDefault()
            val lowerCasedName: String = item.displayName.lowercase(locale)
            return constraint.split(" ").asSequence()
                .filter(NonEmptyString)
                .map(LowerCaser(locale))
                .any { lowerCasedName.contains(it) }
        }
        return true
    }
}
