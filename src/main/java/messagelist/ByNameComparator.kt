/*
 * Orders message list items by sender text with the delegate's order reversed.
 */
package messagelist

import java.util.Comparator

class ByNameComparator<T>(private val delegate: Comparator<String>)
    : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as MessageListItem
        o2 as MessageListItem

        // Arguments are swapped here, so a delegate returning a negative value puts o2 first.
        val name1 = o2.sender.toString()
        val name2 = o1.sender.toString()

        return delegate.compare(name1, name2)
    }
}
