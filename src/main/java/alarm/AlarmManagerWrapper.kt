package alarm

import android.app.AlarmManager
import android.app.PendingIntent

/** Sets and clears the app's wake-up alarm on the elapsed-realtime clock. */
class AlarmManagerWrapper(private val alarmManager: AlarmManager) {
    fun schedule(timeMs: Long, intent: PendingIntent) {
        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeMs, intent)
    }

    fun cancel(intent: PendingIntent) {
        alarmManager.cancel(intent)
    }
}
