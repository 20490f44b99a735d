package callbacks

/** Callbacks of folder loading. */
interface FolderCallbacks {
    /** Told when a folder list has been loaded. */
    fun interface FolderListener {
        fun onResult(folders: FolderResult)
    }
}
