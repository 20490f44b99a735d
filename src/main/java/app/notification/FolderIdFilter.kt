package app.notification

/** Accepts the notifications of one folder. */
class FolderIdFilter(private val folderId: Long) : (Long) -> Boolean {
    override fun invoke(id: Long): Boolean = id == folderId
}
