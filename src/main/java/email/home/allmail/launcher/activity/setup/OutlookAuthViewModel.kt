package email.home.allmail.launcher.activity.setup

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.AdsSettings
import email.home.allmail.launcher.activity.OAuthWebActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import oauth.AuthResult
import oauth.OAuthConfigurationProvider
import org.json.JSONObject

/**
 * Web sign-in (Outlook): starts OAuthWebActivity with the configuration of the account's host and
 * turns its result into a UiState. A missing configuration is posted to [authState], results of
 * the web flow to [uiState].
 */
class OutlookAuthViewModel(private val configurationProvider: OAuthConfigurationProvider) : ViewModel() {

    val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiFlow: Flow<UiState> = uiState
    private val configState = MutableLiveData<UiState>()
    val authState: LiveData<UiState> = configState

    fun handleAccount(host: String, launcher: (Intent) -> Unit) {
        val config = configurationProvider.getConfiguration(host)
        if (config == null) {
            configState.value = UiState.Idle
            return
        }
        launcher(Intent(AdsSettings.app, OAuthWebActivity::class.java).putExtra("KEY_CONFIG", config))
    }

    fun handleAuthResult(result: AuthResult?) {
        val token = result?.token
        uiState.value = when {
            token != null -> runCatching { claimsOf(token.idToken!!) }
                .map { UiState.Success(token, it.getString("email"), it.optString("name").ifEmpty { null }) }
                .getOrElse { UiState.Error(it as? Exception) }
            result?.exception != null -> UiState.Error(result.exception)
            else -> UiState.Cancelled
        }
    }

    /** The claims of an ID token: its second dot-separated part, base64url-encoded JSON. */
    private fun claimsOf(idToken: String): JSONObject =
        JSONObject(String(Base64.decode(idToken.split('.')[1], Base64.URL_SAFE), Charsets.UTF_8))
}
