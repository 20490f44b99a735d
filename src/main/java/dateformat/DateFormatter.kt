package dateformat

import android.content.Context
import android.text.format.DateUtils
import app.di2.Clock

/** Message list dates relative to [clock]'s now: "5 minutes ago", "Yesterday", else the date. */
class DateFormatter(private val context: Context, private val clock: Clock) {
    fun formatDate(timestamp: Long): CharSequence =
        DateUtils.getRelativeTimeSpanString(timestamp, clock.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
}
