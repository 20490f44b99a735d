package storage

import net.jalvovia.FolderClass
import net.jalvovia.SystemLabel

/** Read access to one row of the folders table. */
interface FolderDetailsAccessor {
    fun folderId(): Long
    fun folderName(): String
    fun folderType(): SystemLabel
    fun isLocalOnly(): Boolean
    fun isInTopGroup(): Boolean
    fun isIntegrate(): Boolean
    fun syncClass(): FolderClass
    fun displayClass(): FolderClass
    fun notifyClass(): FolderClass
    fun pushClass(): FolderClass
}
