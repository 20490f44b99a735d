package app.mail.value

/**
 * Implementations expose their content as a plain string.
 */
interface ValueProvider {
    val value: String
}
