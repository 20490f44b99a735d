// Stand-in for Kotlin's MapBuilderEntries (kotlin.collections.builders, internal to the stdlib): the entry set of an AppContext map, built on the app's AbstractEntrySet.
package app.mapview

import java.util.AbstractMap

class TransportPriority(val backing: AppContext<Any?, Any?>) :
    AbstractEntrySet<MutableMap.MutableEntry<Any?, Any?>, Any?, Any?>() {
    override val size: Int
        get() = backing.entryCount

    override fun add(element: MutableMap.MutableEntry<Any?, Any?>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>> =
        object : MutableIterator<MutableMap.MutableEntry<Any?, Any?>> {
            val keys = AppContext.KeysIterator(backing)

            override fun hasNext(): Boolean = keys.hasNext()

            override fun next(): MutableMap.MutableEntry<Any?, Any?> {
                val key = keys.next()
                return AbstractMap.SimpleEntry(key, backing.valuesArray!![keys.last])
            }

            override fun remove() = keys.remove()
        }
}
