/*
 * Exchanges an authorization code for a token. requestToken calls onStart, posts a form to
 * tokenEndpoint and hands the asynchronous reply to HttpTokenClient.TokenCallback, which reports
 * back on the main thread. reportError filters WebView load errors before passing them to a
 * listener.
 */
package app.oauth

import app.oauth.AuthListener.Companion.onError
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class OAuthFlow(
    storage: OAuthStorage,
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val clientId: String,
    val redirectUri: String,
    val scope: String?,
) {

    val clientSecret: String? = null

    val tokenClient: HttpTokenClient = HttpTokenClient(httpClient = OkHttpClient())
    var pendingCode: String? = null

    fun requestToken(
        authListener: AuthListener,
        code: String,
    ) {
        // Called before the request is queued, so a listener sees onStart ahead of any success or
        // error.
        authListener.onStart()

        val body = FormBody.Builder()
            .add("client_id", clientId)
            .add("redirect_uri", redirectUri)
            .add("grant_type", "authorization_code")
            .also { builder ->
                builder.add("code", code)
                clientSecret?.let { clientSecret ->
                    builder.add("client_secret", clientSecret)
                }
            }
            .build()

        val request = Request.Builder()
            .url(tokenEndpoint)
            .post(body)
            .build()

        tokenClient.httpClient
            .newCall(request)
            .enqueue(
                HttpTokenClient.TokenCallback(
                    handler = tokenClient.mainHandler,
                    gson = tokenClient.gson,
                    listener = authListener
                )
            )
    }

    companion object {

        @JvmStatic
        fun reportError(
            oauthFlow: OAuthFlow,
            erroCode: Int,
            description: CharSequence?,
            resultListener: AuthListener,
        ) {
            // Only codes above -13 are reported. The -12 fallback from OAuthWebViewClient passes,
            // while -13 and lower are dropped without any callback.
            if (erroCode > -13) {
                resultListener.onError("onReceivedError: $erroCode: $description")
            }
        }
    }
}
