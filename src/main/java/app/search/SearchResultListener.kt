package app.search

/** Told which result of a settings search was picked: the screen class and the entry's key. */
fun interface SearchResultListener {
    fun onSearchResult(className: String?, collection: String?)
}
