/*
 * Reports an ErrorMessage to the listener when the page closes its own WebView window.
 */
package app.oauth

import android.webkit.WebChromeClient
import android.webkit.WebView

class OAuthChromeClient(private val authListener: AuthListener) : WebChromeClient() {

    override fun onCloseWindow(window: WebView) {
        authListener.onError(OAuthException.ErrorMessage("User closed the window"))
    }
}
