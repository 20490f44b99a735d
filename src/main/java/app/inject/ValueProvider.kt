package app.inject

/** Gives one value when asked. */
fun interface ValueProvider {
    fun get(): Any?
}
