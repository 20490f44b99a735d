/*
 * Orders message list items ascending by their sort key; other types fail the cast.
 */
package messagelist

import java.util.Comparator

class ByTimestampComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MessageListItem).sortKey,
                (o2 as MessageListItem).sortKey)
    }
}
