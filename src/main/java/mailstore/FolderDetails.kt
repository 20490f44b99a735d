package mailstore

import app.dorlelor.cache.Folder
import net.jalvovia.FolderClass

/** A local folder with its display settings: top group, unified inbox and the four folder classes. */
data class FolderDetails(
    val folder: Folder,
    val isInTopGroup: Boolean,
    val isIntegrate: Boolean,
    val syncClass: FolderClass,
    val displayClass: FolderClass,
    val notifyClass: FolderClass,
    val pushClass: FolderClass,
)
