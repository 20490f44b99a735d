package alarm

import android.app.PendingIntent

/** PendingIntent flags the alarm code passes. */
object PendingIntentFlags {
    const val FLAG_IMMUTABLE = PendingIntent.FLAG_IMMUTABLE
}
