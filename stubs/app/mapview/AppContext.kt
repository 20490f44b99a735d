// Stand-in for Kotlin's MapBuilder (kotlin.collections.builders, internal to the stdlib) as the app's copies of its key and entry views call it.
package app.mapview

class AppContext<K, V> private constructor(private val readOnly: Boolean) {
    constructor() : this(false)

    private val keys = ArrayList<K>()
    private val values = ArrayList<V?>()

    val keysArray: List<K> get() = keys
    val valuesArray: List<V?>? get() = values
    val entryCount: Int get() = keys.size

    fun isEmpty(): Boolean = keys.isEmpty()

    fun checkIsMutable() {
        if (readOnly) throw UnsupportedOperationException()
    }

    /**
     * A linear indexOf scan of the key list, where the stdlib's MapBuilder looks keys up in a hash
     * table.
     */
    fun findKey(key: Any?): Int = keys.indexOf(key)

    fun containsKey(key: Any?): Boolean = findKey(key) >= 0

    fun containsEntry(entry: Map.Entry<*, *>): Boolean {
        val index = findKey(entry.key)
        return index >= 0 && values[index] == entry.value
    }

    /** The index of the newly added key, or -index-1 when the key was there already. */
    fun addKey(key: K): Int {
        checkIsMutable()
        val index = findKey(key)
        if (index >= 0) return -index - 1
        keys.add(key)
        values.add(null)
        return keys.size - 1
    }

    fun removeKeyAt(index: Int) {
        checkIsMutable()
        // Shifts later entries down, whereas MapBuilder leaves the removed slot empty.
        keys.removeAt(index)
        values.removeAt(index)
    }

    fun clear() {
        checkIsMutable()
        keys.clear()
        values.clear()
    }

    open class KeysIterator<K>(private val map: AppContext<K, *>) : MutableIterator<K> {
        var index = 0
        var last = -1

        override fun hasNext(): Boolean = index < map.entryCount

        override fun next(): K {
            if (!hasNext()) throw NoSuchElementException()
            last = index++
            return map.keysArray[last]
        }

        override fun remove() {
            check(last >= 0) { "Call next() before removing element from the iterator." }
            map.removeKeyAt(last)
            index = last
            last = -1
        }
    }

    companion object {
        val EMPTY: AppContext<Any?, Any?> = AppContext(true)
    }
}
