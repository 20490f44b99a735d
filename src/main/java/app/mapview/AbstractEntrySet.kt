/*
 * Entry-set base whose contains and remove act on the backing map of a TransportPriority, matching
 * an entry only when both its key and its value agree.
 */
package app.mapview

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> :
    AbstractMutableSet<E>() {
    final override operator fun contains(element: E): Boolean {
        val entry = element
        // Every subclass must also be a TransportPriority; otherwise this cast throws
        // ClassCastException.
        return (this as TransportPriority).backing.containsEntry(entry)
    }

    final override fun remove(element: E): Boolean {
        val entry = element
        val map = (this as TransportPriority).backing
        map.checkIsMutable()
        val index = map.findKey(entry.key)
        // 只有键存在且值也相同时才删除
        if (index >= 0 && map.valuesArray!![index] == entry.value) {
            map.removeKeyAt(index)
            return true
        } else {
            return false
        }
    }
}
