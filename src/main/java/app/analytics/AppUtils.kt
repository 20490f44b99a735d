/*
 * Hands out one SignInHost, created on first request.
 */
package app.analytics

import app.auth.SignInHost

object AppUtils {
    private val host by lazy { SignInHost() }

    @JvmStatic
    fun getSignInHost(): SignInHost = host
}
