/*
 * Wraps another comparator and breaks its ties by timestamp, newest first.
 */
package messagelist

import java.util.Comparator

class ThenByIdComparator<T>(private val delegate: Comparator<T>)
    : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = delegate.compare(o1, o2)
        return if (result == 0) {
            o2 as MessageListItem
            o1 as MessageListItem

            // Example: on a tie with o1 at 5 and o2 at 9, compareValues(9, 5) returns 1, so o2
            // comes first.
            compareValues(o2.timestamp, o1.timestamp)
        } else {
            result
        }
    }
}
