/*
 * Orders message list items by sender name using the delegate string comparator, treating a
 * missing name as empty.
 */
package messagelist

import java.util.Comparator

class ByNullableNameComparator<T>(private val delegate: Comparator<String>)
    : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val item1 = o1 as MessageListItem
        val item2 = o2 as MessageListItem
        // A null name becomes empty, so it sorts wherever the delegate places an empty string.
        val name1 = item1.senderName ?: ""
        val name2 = item2.senderName ?: ""

        return delegate.compare(name1, name2)
    }
}
