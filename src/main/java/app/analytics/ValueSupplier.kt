package app.analytics

/** A supplier of one value; each implementing class gives its own. */
interface ValueSupplier {
    fun get(): Any?
}
