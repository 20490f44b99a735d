/*
 * Sealed error type for listener callbacks: one subclass carries a cause, the other only a
 * message.
 */
package app.oauth

sealed class OAuthException(message: String, cause: Throwable?) : Exception(message, cause) {

    class ErrorWithCause(message: String, cause: Throwable?) : OAuthException(message, cause)
    class ErrorMessage(message: String) : OAuthException(message, null)

}
