/*
 * Orders message list items newest first by timestamp; both arguments must be MessageListItem or
 * the cast throws.
 */
package messagelist

import java.util.Comparator

class ByIdDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as MessageListItem
        o2 as MessageListItem

        return compareValues(o2.timestamp, o1.timestamp)
    }
}
