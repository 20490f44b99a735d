/*
 * Marker value with no state, so every instance is interchangeable.
 */
package messagelist

class MessageSortOverride {
    // All instances are considered equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MessageSortOverride
    }

    override fun hashCode(): Int {
        // A constant hash agrees with equals, which treats all instances as equal.
        return 0
    }

    override fun toString(): String {
        return "MessageSortOverride(isRead=false, isStarred=false)"
    }
}
