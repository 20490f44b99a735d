package app.analytics

/** A merged lambda's supplier role: get() gives the value (Supplier/Provider). */
interface ValueSupplier {
    fun get(): Any?
}
