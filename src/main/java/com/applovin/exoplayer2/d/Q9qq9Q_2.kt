/*
 * Runs one of four actions picked by QQ9Q9q, after casting its two untyped fields to the types
 * that branch needs. A caller must pair each selector with matching objects, because a mismatched
 * or null value makes the cast throw. Selector 1 runs a BackgroundTask and feeds the outcome into
 * a TaskCompletionSource. Selector 2 compacts the store of one account. Any other value except 0
 * reports an IOException to a token callback.
 */
package com.applovin.exoplayer2.d

import accounts.Account
import com.google.android.gms.tasks.TaskCompletionSource
import app.logging.ErrorReporter
import java.io.IOException
import app.oauth.HttpTokenClient
import sharedpkg.PreferenceStore
import tasks.BackgroundTask

// Runs one of several deferred actions, chosen by QQ9Q9q, on the two captured values.
class Q9qq9Q_2(
    @JvmField val QQ9Q9q: Int,
    @JvmField val qq99: Any?,
    @JvmField val QQQQ9Q: Any?
) : Runnable {

    override fun run() {
        val o = QQQQ9Q
        val qq99 = this.qq99
        when (QQ9Q9q) {
            0 -> g.a.QQ99qQ9Q9Qqq(qq99 as g.a, o as g)
            1 -> {
                val backgroundTask = qq99 as BackgroundTask
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = o as TaskCompletionSource<Any?>
                try {
                    // The value returned by call() becomes the task result, and any exception goes
                    // to setException, so neither escapes run() and waiters on the task always get
                    // an outcome.
                    taskCompletionSource.setResult(backgroundTask.call())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            2 -> {
                val store = qq99 as PreferenceStore
                val account = o as Account
                try {
                    // A failed compaction is only logged, with the account in the message, so the
                    // thread running this is not stopped by it.
                    store.accountStore.get(account).compact()
                } catch (exception: Exception) {
                    ErrorReporter.logger.logError(exception, "Failed to compact account %s", account)
                }
            }
            else -> {
                val callback = qq99 as HttpTokenClient.TokenCallback
                val ioException = o as IOException
                // Selectors 3 and above all land here, so any unexpected value is still cast as a
                // token callback.
                callback.resultListener.report(error = ioException)
            }
        }
    }
}
