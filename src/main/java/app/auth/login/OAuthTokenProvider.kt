package app.auth.login

import android.content.Context
import android.text.TextUtils
import app.di2.Account2
import app.oauth2.OAuthProvider
import app.oauth2.Oauth2Provider
import app.di2.AccountRepository
import challenge.ChallengeSource
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import net.jalvovia.ContentTypeException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import text.Strings

/**
 * Access token provider for the email client.
 *
 * For gmail accounts the token is loaded from the Google OAuth credential flow and refreshed
 * through it. For other accounts the token is kept in an AppAuth auth state stored on the account
 * and is refreshed if necessary.
 */
class OAuthTokenProvider(
  context: Context,
  accountManager: AccountRepository,
  account: Account2
) : ChallengeSource {

  val account: Account2
  val accountManager: AccountRepository
  val authService: AuthorizationService
  /**
   * Set by cancel() so the next fetch skips any cached token. Only the non-gmail path clears it,
   * after saving a new token.
   */
  var forceRefresh = false

  init {
    this.account = account
    this.accountManager = accountManager
    authService = AuthorizationService(context)
  }

  /**
   * Does not abort a fetch in progress. It only forces the next fetch to refresh.
   */
  override fun cancel() {
    forceRefresh = true
  }

  override fun fetch(): String {
    // Gmail accounts use the shared Google credential flow. All other accounts use the AppAuth
    // state stored on the account.
    val isGmail = Strings.matches(account.email, "gmail.com", false)
    if (isGmail) {
      val oauthProvider = OAuthProvider.getInstance(Oauth2Provider.GOOGLE)
      val email = account.email
      var token = oauthProvider.flow.loadCredential(email).accessToken
      val flow = oauthProvider.flow
      // The cached token is reused only when no refresh is forced, the token is non-empty and more
      // than zero seconds remain.
      if (!forceRefresh && !TextUtils.isEmpty(token)) {
        val expiresInSeconds = flow.loadCredential(email).expiresInSeconds
        if (expiresInSeconds != null && expiresInSeconds > 0L) {
          return token!!
        }
      }
      val success = Ref.BooleanRef()
      val errorMessage = Ref.ObjectRef<String?>()
      val latch = CountDownLatch(1)

      // Both listeners are installed before the refresh starts, so a fast completion still counts
      // down the latch.
      oauthProvider.successListener = FlagResetAction(success, this, latch)
      oauthProvider.errorListener = ResultCaptor(success, errorMessage, latch)
      flow.loadCredential(email).refreshToken()
      // Waits at most 30 s. On timeout success stays false and the error below is thrown.
      latch.await(30000L, TimeUnit.MILLISECONDS)
      if (!success.element) {
        throw ContentTypeException(errorMessage.element ?: "Failed to fetch an access token")
      }
      // Reloaded because the refresh replaced the stored credential.
      token = oauthProvider.flow.loadCredential(email).accessToken
      return token ?: ""
    } else {
      val latch = CountDownLatch(1)
      val tokenRef = Ref.ObjectRef<String?>()
      val tokenRequestException = Ref.ObjectRef<AuthorizationException?>()

      // With no stored auth state there is nothing to refresh, so the user must log in again.
      val authState =
        account.authStateJson
          ?.let { AuthState.jsonDeserialize(it) }
          ?: throw ContentTypeException(
            "Login required"
          )

      if (forceRefresh) {
        authState.needsTokenRefresh = true
      }
      // Read before any refresh so it can be compared with the result before saving.
      val accessToken = authState.accessToken

      val service: AuthorizationService = authService
      val callback = TokenCallback(
        tokenRef,
        tokenRequestException,
        latch
      )
      val additionalParams: Map<String, String> = Collections.emptyMap()
      // Refresh is needed when forced, or when the token expires within the next minute; only one
      // refresh runs per auth state. Without a refresh token the callback gets CLIENT_ERROR, which
      // is not in the list checked after the wait, so fetch clears the stored state.
      authState.performActionWithFreshTokens(service, additionalParams, callback)

      // On timeout both refs stay null, so the "Failed to fetch" exception below is thrown.
      latch.await(30000L, TimeUnit.MILLISECONDS)
      val exception = tokenRequestException.element
      // For these errors the stored auth state is kept and an IOException is thrown, so a later
      // fetch can retry.
      if (exception == AuthorizationException.GeneralErrors.NETWORK_ERROR
        || exception == AuthorizationException.GeneralErrors.SERVER_ERROR
        || exception == AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR
        || exception == AuthorizationException.AuthorizationRequestErrors.TEMPORARILY_UNAVAILABLE
      ) {
        val errorMessage =
          "Error while fetching an access token"
        throw IOException(errorMessage, exception)
      } else if (exception != null) {
        val errorMessage =
          "Failed to fetch an access token"
        // Any other error discards and persists the cleared state, so the next fetch fails with
        // "Login required".
        account.authStateJson = null

        accountManager.saveAccount(account)
        throw ContentTypeException(errorMessage,
          exception,
          exception.error)
      }
      // The state is saved and the forced flag cleared only when the returned token differs from
      // the one read earlier.
      if (tokenRef.element != accessToken) {
        forceRefresh = false
        account.authStateJson = authState.jsonSerializeString()
        accountManager.saveAccount(account)
      }
      val token = tokenRef.element
      if (token == null) {
        val exceptionMessage =
          "Failed to fetch an access token"
        throw ContentTypeException(exceptionMessage)
      }
      return token
    }
  }

}
