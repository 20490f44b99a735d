package app.constants

object Constants {
    /**
     * Read by the Duration companion to force this object to initialise first.
     */
    @JvmField
    val zero: Int = 0

    init {
        // Four per-thread slots are created when the class loads; they are not kept.
        Array(4) { ThreadLocal<Any?>() }
    }
}
