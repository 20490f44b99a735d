/*
 * Runs a callback stored on an AlarmScheduler when the alarm broadcast arrives. It takes the
 * callback out of the scheduler in one step and launches it in the scheduler's coroutine scope.
 */
package app.auth.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.ErrorReporter
import kotlinx.coroutines.launch

class AlarmReceiver(private val owner: AlarmScheduler) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // getAndSet clears the slot as it reads it, so a stored callback runs at most once. A
        // second broadcast before the next set finds null and only logs a warning.
        val action = owner.pendingCallback.getAndSet(null)
        if (action == null) {
            ErrorReporter.logger.warn("Alarm triggered but 'callback' was null")
            return
        }
        // The callback runs asynchronously, so onReceive returns before it finishes.
        owner.scope.launch { action() }
    }
}
