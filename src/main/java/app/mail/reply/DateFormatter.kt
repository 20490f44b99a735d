package app.mail.reply

import app.di2.PartMeta
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

@Suppress("unused")
class DateFormatter {

    /**
     * Formats a date for the header of a reply.
     * @param date date to format
     * @return the formatted date, or an empty string if formatting fails
     */
    fun formatDate(date: Date): String {
        var formatted: String
        try {
            // A new DateFormat is built on each call because DateFormat instances are not
            // thread-safe. LONG/LONG follows the default locale.
            val specific = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG)

            // Without forceUtc, the JVM default time zone applies.
            if (PartMeta.forceUtc) {
                specific.timeZone = TimeZone.getTimeZone("UTC")
            }

            formatted = specific.format(date)
        } catch (ex: Exception) {
            // Any failure yields "", which formatReply reads as a signal to omit the date line.
            formatted = ""
        }

        return formatted
    }
}
