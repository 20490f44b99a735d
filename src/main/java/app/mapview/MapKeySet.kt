/*
 * Mutable, serializable key-set view over an AppContext. Reads, iteration and removals go straight
 * to the backing map, so a change made through either one shows up in both.
 */
package app.mapview

import java.io.Serializable

class MapKeySet<E>(private val backing: AppContext<E, *>) :
    AbstractMutableSet<E>(), Serializable {
    constructor() : this(
        AppContext<E, Any?>()
    )

    override fun add(element: E): Boolean {
        return backing.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Checking mutability first makes an immutable backing fail even when elements is empty
        // and no add would run.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override operator fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override val size: Int
        get() = backing.entryCount

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> {
        return AppContext.KeysIterator(backing)
    }

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        // findKey gives a negative index when the key is absent; in that case nothing is removed
        // and false is returned.
        val index = backing.findKey(element)
        if (index >= 0) backing.removeKeyAt(index)
        return index >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Shared instance over AppContext.EMPTY; the no-arg constructor instead makes a fresh
         * AppContext.
         */
        val EMPTY: MapKeySet<*> = MapKeySet<Any?>(AppContext.EMPTY)
    }
}
