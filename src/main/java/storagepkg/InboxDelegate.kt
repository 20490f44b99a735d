package storagepkg

/** Hands a picked settings-search result on to its listener. */
interface InboxDelegate {
    val listener: Listener

    interface Listener {
        fun handleSearchResult(className: String?, collection: String?)
    }
}
