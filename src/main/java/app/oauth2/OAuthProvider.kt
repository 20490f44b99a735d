package app.oauth2

import com.google.api.client.auth.oauth2.AuthorizationCodeFlow
import com.google.api.client.auth.oauth2.BearerToken
import com.google.api.client.auth.oauth2.ClientParametersAuthentication
import com.google.api.client.auth.oauth2.Credential
import com.google.api.client.auth.oauth2.CredentialRefreshListener
import com.google.api.client.auth.oauth2.TokenErrorResponse
import com.google.api.client.auth.oauth2.TokenResponse
import com.google.api.client.auth.openidconnect.IdToken
import com.google.api.client.http.GenericUrl
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.store.FileDataStoreFactory
import core.AdsSettings
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import signin.ProviderType

/**
 * The token side of Google sign-in: trades the server auth code from Google Sign-In for an access
 * and a refresh token at Google's token endpoint, and keeps each account's credential (by address)
 * so that the mail backend can refresh it later.
 *
 * The endpoint is read from the system property "oauth.google.token_endpoint" and the client
 * secret from "oauth.google.client_secret".
 */
class OAuthProvider private constructor(val providerType: ProviderType) {

    class TokenResult(val accessToken: String?, val refreshToken: String?, val expiresInSeconds: Long?)

    /** Told when a credential refresh succeeded or failed (message). */
    var successListener: (() -> Unit)? = null
    var errorListener: ((String) -> Unit)? = null

    val flow: AuthorizationCodeFlow by lazy {
        AuthorizationCodeFlow.Builder(
            BearerToken.authorizationHeaderAccessMethod(),
            NetHttpTransport(),
            GsonFactory.getDefaultInstance(),
            GenericUrl(System.getProperty("oauth.google.token_endpoint", "https://oauth2.googleapis.com/token")),
            ClientParametersAuthentication(providerType.serverClientId, System.getProperty("oauth.google.client_secret")),
            providerType.serverClientId,
            "https://accounts.google.com/o/oauth2/v2/auth",
        )
            .setDataStoreFactory(FileDataStoreFactory(File(AdsSettings.app.filesDir, "oauth2")))
            .addRefreshListener(object : CredentialRefreshListener {
                override fun onTokenResponse(credential: Credential, tokenResponse: TokenResponse) {
                    successListener?.invoke()
                }

                override fun onTokenErrorResponse(credential: Credential, tokenErrorResponse: TokenErrorResponse?) {
                    errorListener?.invoke(tokenErrorResponse?.errorDescription ?: tokenErrorResponse?.error ?: "Token refresh failed")
                }
            })
            .build()
    }

    /**
     * Exchanges a server auth code (empty redirect URI, as for codes issued to Android apps). The
     * credential is stored under the address in the response's ID token, when it carries one.
     */
    suspend fun requestToken(serverAuthCode: String?): Result<TokenResult> = withContext(Dispatchers.IO) {
        runCatching {
            val response = flow.newTokenRequest(serverAuthCode).setRedirectUri("").execute()
            val idToken = response["id_token"] as? String
            val email = idToken?.let { IdToken.parse(flow.jsonFactory, it).payload["email"] as? String }
            if (email != null) flow.createAndStoreCredential(response, email)
            TokenResult(response.accessToken, response.refreshToken, response.expiresInSeconds)
        }
    }

    companion object {
        private val providers = HashMap<ProviderType, OAuthProvider>()

        @JvmStatic
        fun getByKey(type: ProviderType): OAuthProvider = synchronized(providers) { providers.getOrPut(type) { OAuthProvider(type) } }

        @JvmStatic
        fun getInstance(provider: Oauth2Provider): OAuthProvider = getByKey(ProviderType.valueOf(provider.name))
    }
}
