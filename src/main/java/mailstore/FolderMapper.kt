package mailstore

import storage.FolderDetailsAccessor

/** Turns one row of the folders table into the caller's type. */
fun interface FolderMapper<T> {
    fun map(input: FolderDetailsAccessor): T
}
