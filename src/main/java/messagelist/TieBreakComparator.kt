/*
 * Orders by the delegate comparator and falls back to sortKey only on ties.
 */
package messagelist

import java.util.Comparator

class TieBreakComparator<T>(private val delegate: Comparator<T>) : Comparator<T> {
    /**
     * The casts run only on a delegate tie, and then both elements must be MessageListItem.
     */
    override fun compare(o1: T, o2: T): Int = delegate.compare(o1, o2).takeIf { it != 0 }
        ?: compareValues((o1 as MessageListItem).sortKey, (o2 as MessageListItem).sortKey)
}
