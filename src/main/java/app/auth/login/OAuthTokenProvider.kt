package app.auth.login

import android.content.Context
import android.text.TextUtils
import app.di2.Account2
import app.oauth2.OAuthProvider
import app.oauth2.Oauth2Provider
import app.settings.AccountManager
import challenge.ChallengeSource
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.DebugLog
import net.jalvovia.ContentTypeException
import net.openid.appauth.AdditionalParamsProcessor
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.Preconditions
import net.openid.appauth.QQ99qQ9Q9Qqq_2
import net.openid.appauth.TokenRequest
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
  accountManager: AccountManager,
  account: Account2
) : ChallengeSource {

  val account: Account2
  val accountManager: AccountManager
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
        if (expiresInSeconds > 0L) {
          return token!!
        }
      }
      val success = Ref.BooleanRef()
      val errorMessage = Ref.ObjectRef<String?>()
      val latch = CountDownLatch(1)

      // Both listeners are installed before the refresh starts, so a fast completion still counts
      // down the latch.
      oauthProvider.successListener = RefreshSuccessListener(success, this, latch)
      oauthProvider.errorListener = RefreshErrorListener(success, errorMessage, latch)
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
          ?.let { AuthState.QQ99qQ9Q9Qqq(it) }
          ?: throw ContentTypeException(
            "Login required"
          )

      if (forceRefresh) {
        authState.qQ999qQq9 = true
      }
      // Read before any refresh so it can be compared with the result before saving.
      val accessToken = authState.qQqq99qq()

      val service: AuthorizationService = authService
      val callback = TokenCallback(
        tokenRef,
        tokenRequestException,
        latch
      )
      val additionalParams: Map<String, String> = Collections.emptyMap()
      Preconditions.Qq9QQ9QqQQ9Q(service, "service cannot be null")
      Preconditions.Qq9QQ9QqQQ9Q(additionalParams, "additional params cannot be null")

      run refresh@{
        // Refresh is needed when forced, or when the token expires within the next minute.
        val needsRefresh = authState.qQ999qQq9 ||
          (if (authState.QQQq() == null) {
            // When QQQq() is null, a refresh is needed only if qQqq99qq() also returns null.
            authState.qQqq99qq() == null
          } else {
            // For example, an expiry 45 s from now gives 45000 <= 60000, so a refresh is needed.
            authState.QQQq() <= System.currentTimeMillis() + 60000L
          })

        if (!needsRefresh) {
          val currentToken = authState.qQqq99qq()
          authState.Qq9QQ9QqQQ9Q()
          // Hands over the current token without a network call and releases the latch at once.
          callback.qQqq99qq(currentToken, null)
          return@refresh
        }

        // This error type is not in the list checked after the wait, so fetch clears the stored
        // state and asks for login.
        if (authState.qQqq99qq == null) {
          callback.qQqq99qq(
            null,
            AuthorizationException.Q9q9qq9(
              AuthorizationException.qQqq99qq_2.QQ99qQ9Q9Qqq,
              IllegalStateException(
                "No refresh token available and token have expired"
              )
            )
          )
          return@refresh
        }

        Preconditions.Qq9QQ9QqQQ9Q(authState.qqqQQqQqq9qqQ, "pending actions sync object cannot be null")
        // Only one refresh runs per auth state. Later callers are queued on the same action list.
        synchronized(authState.qqqQQqQqq9qqQ) {
          // A refresh is already running: queue the callback instead of starting another one.
          val pendingActions = authState.qqQQqqQQ99
          if (pendingActions != null) {
            pendingActions.add(callback)
            return@refresh
          }
          val actions = ArrayList<AuthState.AuthStateAction>()
          authState.qqQQqqQQ99 = actions
          actions.add(callback)
        }

        if (authState.qQqq99qq == null) {
          throw IllegalStateException("No refresh token available for refresh request")
        }

        val response = authState.QQ99qQ9Q9Qqq
          ?: throw IllegalStateException("No authorization configuration available for refresh request")
        val request = response.request

        val builder = TokenRequest.Builder(
          request.qQqq99qq,
          request.QQQq
        )
        Preconditions.QQQq("grantType cannot be null or empty", "refresh_token")
        builder.QQ99qQ9Q9Qqq = "refresh_token"
        if (!TextUtils.isEmpty(null)) {
          throw NullPointerException()
        }
        builder.q9 = null
        val refreshToken = authState.qQqq99qq
        if (refreshToken != null) {
          Preconditions.QQQq("refresh token cannot be empty if defined", refreshToken)
        }
        builder.qqqQQqQqq9qqQ = refreshToken
        builder.qQ999qQq9 = AdditionalParamsProcessor.QQQq(additionalParams, TokenRequest.Q9qq9Q)

        val refreshTokenRequest: TokenRequest = builder.qQqq99qq()

        val authCallback = QQ99qQ9Q9Qqq_2(
          authState
        )

        DebugLog.debug(
          "Initiating code exchange request to %s",
          refreshTokenRequest.qQqq99qq.QQQq
        )
        val configuration = service.qQqq99qq
        AuthorizationService
          .TokenRequestTask(
            refreshTokenRequest,
            configuration.qQqq99qq, authCallback,
            configuration.QQQq
          )
          .execute()
      }

      // On timeout both refs stay null, so the "Failed to fetch" exception below is thrown.
      latch.await(30000L, TimeUnit.MILLISECONDS)
      val exception = tokenRequestException.element
      // For these errors the stored auth state is kept and an IOException is thrown, so a later
      // fetch can retry.
      if (exception == AuthorizationException.QQQq_2.Qq9QQ9QqQQ9Q
        || exception == AuthorizationException.QQQq_2.QQ99qQ9Q9Qqq
        || exception == AuthorizationException.qQqq99qq_2.QQQq
        || exception == AuthorizationException.qQqq99qq_2.Qq9QQ9QqQQ9Q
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
          exception.QQQQ9Q)
      }
      // The state is saved and the forced flag cleared only when the returned token differs from
      // the one read earlier.
      if (tokenRef.element != accessToken) {
        forceRefresh = false
        account.authStateJson = authState.Q9q9qq9()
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
