package app.dorlelor.cache

import net.jalvovia.FolderClass
import app.di2.Account2

/**
 * Filter that takes into account the folder class including inherited classes.
 */
class InheritedFolderFilter(val folderSource: FolderRepository, val type: Account2.FolderView) :
    (FolderDetails) -> Boolean {
    override fun invoke(folder: FolderDetails): Boolean {
        // find the actual folder class, taking inheritance into account
        val folderClass = if (folder.folderClass === FolderClass.INHERITED)
            // Inheritance resolves at most two levels, parent then grandparent. If both are
            // INHERITED, the result stays INHERITED and matches only ALL and NOT_SECOND_CLASS.
            folder.parentClass.takeIf { it != FolderClass.INHERITED }
                ?: folder.grandParentClass else folder.folderClass

        return when (type) {
            Account2.FolderView.NONE -> false
            Account2.FolderView.ALL -> true
            Account2.FolderView.FIRST_CLASS -> folderClass === FolderClass.FIRST_CLASS
            Account2.FolderView.FIRST_AND_SECOND_CLASS -> folderClass === FolderClass.FIRST_CLASS || folderClass === FolderClass.SECOND_CLASS
            Account2.FolderView.NOT_SECOND_CLASS -> folderClass !== FolderClass.SECOND_CLASS
        }
    }
}
