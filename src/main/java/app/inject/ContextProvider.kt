package app.inject

/** Hands out the current value of T each time it is asked, so holders need not keep it. */
fun interface ContextProvider<T> {
    fun get(): T
}
