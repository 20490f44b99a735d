package app.dorlelor.cache

/** A local folder of an account: its row id, full name, special role and whether it exists only here. */
data class Folder(val id: Long, val name: String, val type: FolderType, val isLocalOnly: Boolean) {
    val fullName: String get() = name
}
