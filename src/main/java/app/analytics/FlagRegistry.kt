package app.analytics

import java.util.Collections

/**
 * Registry of the measurement flags; flag callbacks read it first so that it is initialised.
 */
object FlagRegistry {
    @JvmField
    val flags: MutableList<Any?> = Collections.synchronizedList(ArrayList())
}
