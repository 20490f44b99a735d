package messagelist

import java.util.Comparator

// Orders unread items first; items with an entry in the state map count as read.
class ReadStateComparator<T>(val state: MessageListQuery) : Comparator<MessageListItem> {

    override fun compare(o1: MessageListItem, o2: MessageListItem): Int {
        // Swapped arguments put unread (true) first; any non-null map value counts as read.
        return compareValues(
                if (state.sortOverrides[o2.id] != null) false else o2.unread,
                if (state.sortOverrides[o1.id] != null) false else o1.unread)
    }
}
