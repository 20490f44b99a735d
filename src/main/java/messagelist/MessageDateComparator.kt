/*
 * Orders items by timestamp, with the arguments to compareValues swapped to reverse the natural
 * order.
 */
package messagelist

import java.util.Comparator

// Newest first.
class MessageDateComparator<T> : Comparator<MessageListItem> {

    override fun compare(o1: MessageListItem, o2: MessageListItem): Int {
        return compareValues(o2.timestamp, o1.timestamp)
    }
}
