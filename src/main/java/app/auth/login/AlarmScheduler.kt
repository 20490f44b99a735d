/*
 * Implements Scheduler on top of an alarm manager wrapper, using one immutable broadcast
 * PendingIntent that is built, along with its receiver registration, when the object is
 * constructed. schedule stores the callback in a single atomic slot and then arms the alarm.
 * cancel clears that slot and cancels the same intent. Because there is only one slot, a second
 * schedule replaces the first callback instead of queuing it.
 */
package app.auth.login

import alarm.AlarmManagerWrapper
import alarm.PendingIntentFlags
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import coroutines.BackgroundDispatchers
import coroutines.CoroutineScopes
import java.util.concurrent.atomic.AtomicReference
import scheduling.Scheduler

/**
 * Alarm manager wrapper implementation.
 *
 * This implementation uses a pending intent broadcast to receive alarm events.
 */
class AlarmScheduler(context: Context, val alarmManagerWrapper: AlarmManagerWrapper) :
  Scheduler {

  val scope = CoroutineScopes.create(BackgroundDispatchers.background)
  val alarmIntent: PendingIntent
  val pendingCallback: AtomicReference<(() -> Unit)?>

  init {
    pendingCallback = AtomicReference(null)
    val intent = Intent("com.example.scheduler.ALARM")
    // Setting the package limits delivery of this action string to receivers in this app.
    intent.setPackage(context.packageName)
    alarmIntent = PendingIntent.getBroadcast(
      context,
      1,
      intent, PendingIntentFlags.FLAG_IMMUTABLE
    )
    val filter = IntentFilter("com.example.scheduler.ALARM")
    context.registerReceiver(AlarmReceiver(this), filter)
  }

    /**
     * Schedules the callback to run when the elapsed realtime reaches [timeMs].
     */
    override fun schedule(timeMs: Long, callback: () -> Unit) {
        // The callback is stored before the alarm is armed, so it is already in place when the
        // intent reaches the wrapper.
        pendingCallback.set(callback)
        alarmManagerWrapper.schedule(timeMs, alarmIntent)
    }

  /**
   * Gets current elapsed realtime.
   *
   */
  override val now: Long
    get() = SystemClock.elapsedRealtime()

  override fun cancel() {
    pendingCallback.set(null)
    alarmManagerWrapper.cancel(alarmIntent)
  }
}
