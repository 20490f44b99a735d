/*
 * Runs one of two jobs chosen by kind, casting owner, value and extra to the types that job
 * expects, so a constructor call with mismatched arguments fails with ClassCastException inside
 * run.
 */
package connect

import app.account.dialog.LoginFragment
import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource
import app.eventlog.EventLogger
import text.Strings

// kind 0 handles an intent and completes the task source; any other kind reports a failed login and retries it once
class ConnectRunnable : Runnable {
    val kind: Int
    val owner: Any
    val value: Any
    val extra: Any?

    constructor(kind: Int, owner: Any, value: Any, extra: Any?) {
        this.kind = kind
        this.owner = owner
        this.value = value
        this.extra = extra
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val handler = owner as IntentHandler
                val intent = value as Intent
                val taskSrc = extra as TaskCompletionSource<Void>
                // The finally block completes the task even when handleIntent throws, so anything
                // waiting on it is released while the exception still propagates.
                try {
                    handler.handleIntent(intent)
                    return
                } finally {
                    taskSrc.setResult(null)
                }
            }
            else -> {
                val error = value as Exception
                val logTask = owner as LoginFragment.LoginTask
                val fragment = extra as LoginFragment
                val account = logTask.account

                try {
                    // When the account email matches gmail.com the error is recorded under the
                    // Google event name; otherwise it is recorded under the Outlook one.
                    val success = Strings.matches(account.email, "gmail.com", false)
                    if (success) {
                        EventLogger.recordException("connect_google_exception", error)
                    } else {
                        EventLogger.recordException("connect_outlook_exception", error)
                    }

                    // The fragment's isAuthenticating flag gates the retry: the first failure sets
                    // it and launches a new LoginTask on the thread pool, while a failure with the
                    // flag already set shows the generic error instead.
                    if (!fragment.isAuthenticating) {
                        fragment.isAuthenticating = true
                        fragment.showLoadingText(LoginFragment.TextType.TEXT_TYPE_TRY_AGAIN)
                        EventLogger.logBundleEvent(null, "logfail_retry")
                        val tryAgainObj = app.account.dialog.LoginTask(account)
                        tryAgainObj.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR)
                    } else {
                        fragment.showGenericError()
                    }

                    return
                } catch (ignored: Exception) {
                    return
                }
            }
        }
    }
}
