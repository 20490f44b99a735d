package app.concurrent

/** Short texts for toString of tasks. */
object DebugStrings {
    /** The identity hash of [value] in hex. */
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
