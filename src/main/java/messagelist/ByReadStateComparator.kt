/*
 * Orders message list items so that unread ones come first, using the query's sort overrides.
 */
package messagelist

import java.util.Comparator

class ByReadStateComparator<T>(private val state: MessageListQuery) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o2 as MessageListItem
        o1 as MessageListItem
        // A message with a pending override always counts as false.
        val isMessage1Unread =
            if (state.sortOverrides[o2.id] != null) false else o2.unread
        val isMessage2Unread =
            if (state.sortOverrides[o1.id] != null) false else o1.unread
        return compareValues(isMessage1Unread, isMessage2Unread)
    }
}
