package messagelist

import java.util.Comparator

// Newest first.
class MessageDateComparator<T> : Comparator<ListItem> {

    override fun compare(o1: ListItem, o2: ListItem): Int {
        // Swapped arguments reverse the natural ascending order; equal dates compare as 0.
        return compareValues(o2.date, o1.date)
    }
}
