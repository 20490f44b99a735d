/*
 * Finishes a Google sign-in when its task completes. On success with a signed-in current user, it
 * stores a credential built from the token response and saves the account with name, photo and
 * token. On failure it logs fail_google, shows the generic error and records the task's exception.
 * A successful task with no current user does nothing.
 */
package app.account.dialog

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.api.client.auth.oauth2.TokenResponse
import app.eventlog.EventLogger

// Lambda: Google authentication result
class GoogleTokenListener(
    private val owner: LoginFragment,
    private val userId: String?,
    private val tokenResponse: TokenResponse,
    private val token: String
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val stable = LoginFragment.isForeground
        if (task.isSuccessful) {
            val auth = owner.mAuth
            val user = auth.currentUser
            if (user != null) {
                val email = user.email
                // The user's email falls back to the userId passed in at construction; if both are
                // null, the login is treated as failed.
                val str = email ?: userId
                if (str != null) {
                    val userName = user.displayName
                    val photoUrl = user.photoUrl
                    // A missing photo URL is saved as an empty string.
                    val str2 = photoUrl?.toString() ?: ""

                    owner.loginViewModel.flow.createAndStoreCredential(tokenResponse, str)
                    owner.saveAccount(str, userName, str2, token)
                } else {
                    EventLogger.logBundleEvent(null, "fail_google")
                    owner.showGenericError()
                }
            }
        } else {
            EventLogger.logBundleEvent(null, "fail_google")
            owner.showGenericError()
            val exception = task.exception
            EventLogger.recordException("auth_google_exception", exception)
        }
    }
}
