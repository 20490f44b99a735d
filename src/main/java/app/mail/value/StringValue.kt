/*
 * Koin qualifier backed by a plain string, whose equality, hash code and toString all come from
 * that string.
 */
package app.mail.value

class StringValue(
    override val value: String,
) : ValueProvider {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another StringValue can be equal, not some other ValueProvider with the same value.
        if (other !is StringValue) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int =
        value.hashCode()

    override fun toString(): String =
        value

}
