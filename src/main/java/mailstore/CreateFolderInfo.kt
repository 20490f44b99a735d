package mailstore

import net.jalvovia.FolderClass
import net.jalvovia.SystemLabel

/** A folder to create in the local store: its server id, name, type and initial settings. */
data class CreateFolderInfo(
    val serverId: String,
    val name: String,
    val type: SystemLabel,
    val settings: Settings,
) {
    data class Settings(
        val visibleLimit: Int,
        val isIntegrate: Boolean,
        val isInTopGroup: Boolean,
        val syncClass: FolderClass,
        val pushClass: FolderClass,
        val displayClass: FolderClass,
        val notifyClass: FolderClass,
    )
}
