package mailstore

import app.dorlelor.cache.Folder

/** A folder as the folder list shows it, with its top-group flag and message counts. */
data class FolderEntry(
    val folder: Folder,
    val isInTopGroup: Boolean,
    val unreadCount: Int,
    val starredCount: Int,
)
