/*
 * Watches the WebView that shows the authorization page and turns its redirect into a result. When
 * a navigation targets redirectUri, a code query parameter starts OAuthFlow.requestToken, while
 * error or error_description is reported as an ErrorMessage. Each pair of overloads is split by
 * SDK level so that only one of them acts on a given device. Page loads and load errors are
 * forwarded to the listener.
 */
package app.oauth

import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class OAuthWebViewClient(
    private val oauthFlow: OAuthFlow,
    private val authListener: AuthListener,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        authListener.onPageLoaded()
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        // From Android M on, the overload taking WebResourceError reports the error, so returning
        // here keeps it from being reported twice.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }

        OAuthFlow.reportError(oauthFlow, errorCode, description, authListener)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Below O, the String overload does the redirect handling instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return super.shouldOverrideUrlLoading(
            view,
            request
        )
        
        val url = request.url.toString()
        // Prefix match, so the redirect may carry a path or query after redirectUri.
        if (url.startsWith(oauthFlow.redirectUri)) {
            request.url.getQueryParameter("code")
                ?.let { it ->
                    oauthFlow.requestToken(authListener, it)
                    // Returning true keeps the WebView from loading the redirect URI itself.
                    return true
                }

            val error = request.url.getQueryParameter("error")
            val errorDescription = request.url.getQueryParameter("error_description")
            if (error != null || errorDescription != null) {
                // A missing part prints as null, so error=access_denied alone gives
                // "access_denied: null".
                val message = "$error: $errorDescription"
                authListener.onError(OAuthException.ErrorMessage(message))
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null error falls back to -12, which still passes the check in reportError.
            OAuthFlow.reportError(oauthFlow, error?.errorCode ?: -12, error?.description, authListener)
        }
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        val uri = Uri.parse(url)
        
        if (url.startsWith(oauthFlow.redirectUri)) {
            uri.getQueryParameter("code")
                ?.let { it ->
                    oauthFlow.requestToken(authListener, it)
                    return true
                }

            val error = uri.getQueryParameter("error")
            val errorDescription = uri.getQueryParameter("error_description")
            if (error != null || errorDescription != null) {
                val message = "$error: $errorDescription"
                authListener.onError(OAuthException.ErrorMessage(message))
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
