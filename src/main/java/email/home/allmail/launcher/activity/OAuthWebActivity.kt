/*
 * Runs an OAuth authorization-code sign-in inside a WebView and returns the outcome as an activity
 * result. onCreate reads an OAuthConfig extra and builds an OAuthFlow from it. The flow and an
 * AuthListener go to the WebView clients. The listener toggles the loading overlay, and on success
 * or error sets the token or the exception as the result before finishing. Back presses step
 * through WebView history first.
 */
package email.home.allmail.launcher.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import databinding.ActivityOauthWebBinding
import app.locale.BaseActivity
import oauth.OAuthConfig
import app.oauth.AuthListener
import app.oauth.OAuthChromeClient
import app.oauth.OAuthException
import app.oauth.OAuthFlow
import app.oauth.OAuthStorage
import app.oauth.OAuthToken
import app.oauth.OAuthWebViewClient
import java.net.URL

class OAuthWebActivity : BaseActivity() {

    lateinit var binding: ActivityOauthWebBinding
    /**
     * The lazy value has no synchronization, so it must be read from a single thread; here that is
     * the UI thread.
     */
    private val preferences by lazy(LazyThreadSafetyMode.NONE) {
        OAuthStorage(getSharedPreferences("PREFERENCES", MODE_PRIVATE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOauthWebBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Returns early when the KEY_CONFIG extra is missing, so no page is loaded.
        val config = intent.getSerializableExtra("KEY_CONFIG") as OAuthConfig? ?: return

        // Scopes are joined with spaces: ["openid", "email"] becomes "openid email".
        val flow = OAuthFlow(
            preferences,
            config.authEndpoint,
            config.tokenEndpoint,
            config.clientId,
            config.redirectUri,
            config.scopes.joinToString(" ")
        )
        // Sent below as the prompt query parameter.
        flow.pendingCode = "select_account"

        val listener = object : AuthListener {
            override fun onStart() {
                binding.llLoading.visibility = View.VISIBLE
            }

            override fun onSuccess(token: OAuthToken) {
                val tokenIntent = Intent().putExtra("KEY_OAUTH2_ACCESS_TOKEN", token)
                setResult(RESULT_OK, tokenIntent)
                binding.llLoading.visibility = View.GONE
                this@OAuthWebActivity.finish()
            }

            override fun onError(e: OAuthException) {
                val errIntent = Intent().putExtra("KEY_OAUTH2_ACCESS_EXCEPTION", e)
                setResult(RESULT_CANCELED, errIntent)
                binding.llLoading.visibility = View.GONE
                this@OAuthWebActivity.finish()
            }

            override fun onPageLoaded() {
                binding.llLoading.visibility = View.GONE
            }
        }

        binding.wvContent.apply {
            clearCache(true)
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }
        binding.wvContent.webViewClient = OAuthWebViewClient(flow, listener)
        binding.wvContent.webChromeClient = OAuthChromeClient(listener)

        // Yields, for example,
        // endpoint?client_id=…&redirect_uri=…&scope=openid%20email&response_type=code&prompt=select_account.
        // Wrapping the result in URL throws MalformedURLException if the endpoint has no valid
        // protocol.
        val url = URL(Uri.parse(flow.authorizationEndpoint)
            .buildUpon()
            .appendQueryParameter("client_id", flow.clientId)
            .appendQueryParameter("redirect_uri", flow.redirectUri)
            .appendQueryParameter("scope", flow.scope)
            .appendQueryParameter("response_type", "code")
            .apply { flow.pendingCode?.let { appendQueryParameter("prompt", it) } }
            .build().toString()).toString()

        binding.wvContent.loadUrl(url)
        binding.llLoading.visibility = View.VISIBLE
    }

    /**
     * The activity closes only once the WebView has no page to go back to.
     */
    override fun onBackPressed() {
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
