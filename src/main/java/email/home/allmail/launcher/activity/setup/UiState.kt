package email.home.allmail.launcher.activity.setup

import app.oauth.OAuthToken

/** States of the web sign-in, as LoginFragment.handleSetupResult shows them. */
sealed class UiState {
    /** Nothing to show (also: the last state was handled). */
    object Loading : UiState()

    object Unknown : UiState()

    object Cancelled : UiState()

    /** No provider configuration or no browser for the host. */
    object Idle : UiState()

    class Error(val exception: Exception?) : UiState()

    /** Signed in: the token and the account it names (from its ID token). */
    class Success(val token: OAuthToken, val email: String, val name: String?) : UiState()
}
