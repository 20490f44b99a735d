package app.error

/**
 * Holds the mail library's logger contract.
 */
object StringUtils {
    interface Logger {
        fun log(message: String, vararg args: Any?)
        fun logWithMarker(marker: ApiException?, message: String, vararg args: Any?)
        fun isEnabled(): Boolean
    }
}
