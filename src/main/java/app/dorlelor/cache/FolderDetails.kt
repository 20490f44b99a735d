package app.dorlelor.cache

/**
 * A folder with its classes (the store's [mailstore.FolderDetails]). For the push filter the folder's own class is
 * its push class, which inherits the sync class, which inherits the display class.
 */
typealias FolderDetails = mailstore.FolderDetails

val FolderDetails.folderClass get() = pushClass
val FolderDetails.parentClass get() = syncClass
val FolderDetails.grandParentClass get() = displayClass
