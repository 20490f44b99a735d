package app.header

/**
 * Source of new upper-case UUID strings.
 */
interface IdGenerator {
    fun generateUpperUuid(): String
}
