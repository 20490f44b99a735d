package app.notification

/** Accepts the notifications of the given folders. */
class FolderSetFilter(private val folderIds: Set<Any>) : (Long) -> Boolean {
    override fun invoke(id: Long): Boolean = id in folderIds
}
