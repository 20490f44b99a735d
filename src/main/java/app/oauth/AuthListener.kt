/*
 * Receives the outcome of an OAuth sign-in; the companion extension wraps a message and optional
 * cause into ErrorWithCause for onError.
 */
package app.oauth

interface AuthListener {

    fun onStart()

    fun onSuccess(token: OAuthToken)

    fun onError(
        e: OAuthException,
    )

    fun onPageLoaded()

    companion object {

        fun AuthListener.onError(
            message: String = "OAuth2 auth failed",
            cause: Exception? = null,
        ) {
            onError(OAuthException.ErrorWithCause(message, cause))
        }
    }
}
