package messagelist

import java.util.Comparator

// Orders unread items first; items with an entry in the state map count as read.
class ReadStateComparator<T>(val state: ReadStateStore) : Comparator<ListItem> {

    override fun compare(o1: ListItem, o2: ListItem): Int {
        // Swapped arguments put unread (true) first; any non-null map value counts as read.
        return compareValues(
                if (state.map[o2.messageId] != null) false else o2.unread,
                if (state.map[o1.messageId] != null) false else o1.unread)
    }
}
