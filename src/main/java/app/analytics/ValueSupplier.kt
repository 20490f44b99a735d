package app.analytics

/** Supplies one value on demand. */
interface ValueSupplier {
    fun get(): Any?
}
