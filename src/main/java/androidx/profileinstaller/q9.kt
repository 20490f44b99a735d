/*
 * Runs one of five jobs as a Runnable, picked by the type code, and casts target to whatever that
 * job needs. Codes 0 and 1 call private methods by reflection. Code 2 works out which list
 * positions to fill with native ads. Code 3 runs an endless command loop. Any other code turns off
 * an account setting.
 */
package androidx.profileinstaller

import ralnelin.NativeAdAdapter
import ralnelin.ViewPreDrawWatcher
import android.content.Context
import android.os.Process
import android.view.View
import androidx.compose.ui.graphics.colorspace.q9QQ_2
import com.applovin.exoplayer2.a.a
import email.home.allmail.launcher.ui.settings.account.AccountSettings
import app.logging.ErrorReporter
import prefs.PreferenceStore

class q9(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // 0 and 1 run library-private members (the shrinker made them reachable in the app's build).
            0 -> ProfileInstallerInitializer::class.java.getDeclaredMethod("writeInBackground", Context::class.java).apply { isAccessible = true }.invoke(null, target)
            1 -> a::class.java.getDeclaredMethod("i").apply { isAccessible = true }.invoke(target)
            2 -> (target as ViewPreDrawWatcher).handleVisibleViews()
            3 -> (target as PreferenceStore).runTask()
            else -> (target as AccountSettings).onprocess()
        }
    }

    /**
     * Under the watcher's lock, clears the scheduled flag and finds the lowest and highest
     * position among views that are visible and attached; both bounds stay -1 if no view
     * qualifies.
     */
    private fun ViewPreDrawWatcher.handleVisibleViews() {
        synchronized(lock) {
            var firstIndex = -1
            var lastIndex = -1
            // Calculate position range for the visible views to be handled
            scheduled = false
            for ((v, i) in positionsByView) {
                if (v != null && v.visibility == View.VISIBLE && v.parent != null) {
                    // The first qualifying view sets both bounds; later ones only widen them.
                    if (firstIndex == -1 && lastIndex == -1) {
                        firstIndex = i
                        lastIndex = i
                    } else {
                        firstIndex = minOf(firstIndex, i)
                        lastIndex = maxOf(lastIndex, i)
                    }
                }
            }

            // Load ads only for the visible items (plus some more items to load ahead)
            val watcherListener = listener
            if (watcherListener != null) {
                val svm = (watcherListener as q9QQ_2).QQ9Q9q as NativeAdAdapter
                // Extends the range by maxCount to load ahead, capped at the last item: lastIndex
                // 4, maxCount 3, itemCount 6 gives min(7, 5) = 5.
                lastIndex = minOf(
                    lastIndex + svm.maxCount,
                    svm.itemCount - 1
                )
                // The range is stored even when no view was visible.
                with(svm.positions.positions) {
                    this.firstIndex = firstIndex
                    this.lastIndex = lastIndex
                }

                // With no visible view, lastIndex may no longer be -1 after the cap, but
                // firstIndex still is, so fillAll is skipped.
                if (firstIndex != -1 && lastIndex != -1) {
                    svm.positions.fillAll()
                }
            }
        }
    }

    /**
     * Loops forever on the calling thread at background priority, running queued commands one at a
     * time.
     */
    private fun PreferenceStore.runTask() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        do {
            // Reset on each pass and set before the command runs, so the error log names the
            // command that failed.
            var lastSuccess: String? = null
            try {
                queue.take()?.apply {
                    lastSuccess = name
                    ErrorReporter.logger.info(
                        "Running command '%s', seq = %s (%s priority)",
                        name,
                        seq,
                        if (foreground) "foreground" else "background"
                    )
                    runnable.run()
                    ErrorReporter.logger.info(" Command '%s' completed", name)
                }
            } catch (e: Exception) {
                // The exception is logged and the loop moves on to the next command.
                ErrorReporter.logger.error(e, "Error running command '%s'", lastSuccess)
            }
        } while (true)
    }
    /**
     * If the setting was enabled, removes the account from the store and passes it to the callback
     * as a one-item list. Either way it then clears the flag and notifies the listener.
     */
    private fun AccountSettings.onprocess() {
        val wasEnabled = enabled
        val acc = account
        if (wasEnabled) {
            store.remove(acc)
            val accounts = listOf(acc)
            callback.update(accounts)
        }
        enabled = false
        listener.onAccount(acc)
    }
}
