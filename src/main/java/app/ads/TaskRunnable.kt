/*
 * Any kind other than 0 or 1 runs the account-update branch, so an unexpected kind is not rejected
 * and goes through that branch's casts.
 */
package app.ads

import app.di2.Account2
import app.logging.ErrorReporter
import com.applovin.exoplayer2.l.w
import net.jalvovia.ContentTypeException
import sharedpkg.PreferenceStore

// Runnable shared by several posted tasks; kind selects which task run() performs.
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val group = target as NetworkAwareAdController<*>
                val message = argument as String
                // The same target is cast twice and must be an InterstitialGroupLoader;
                // statusMessage is set before loading starts at index 0.
                val loader = group as InterstitialGroupLoader
                loader.statusMessage = message
                loader.loadAdAt(0, message)
            }

            1 -> (argument as w.b).onNetworkTypeChanged((target as w).a())

            else -> {
                val handler = target as PreferenceStore
                val inbox = argument as Account2
                // Each failure is reported first. A ContentTypeException then goes to its own
                // handler and any other exception to the general one.
                try {
                    handler.update(inbox)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    if (e is ContentTypeException) {
                        handler.handleContentTypeError(inbox, true)
                    } else {
                        handler.handleError(inbox, e, true)
                    }
                }
            }
        }
    }
}
