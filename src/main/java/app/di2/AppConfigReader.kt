package app.di2

import android.content.Context
import app.resources3.StringResources

/**
 * The app's texts that non-screen code needs, read from the resources: here the labels of the
 * header block a reply or forward quotes the original under, and the line introducing a quote.
 */
class AppConfigReader(private val context: Context) {
    /** The separator line above the quoted header. */
    val subject: String get() = context.getString(StringResources.message_compose_quote_header_separator)
    val appName: String get() = context.getString(StringResources.message_compose_quote_header_from)
    val body: String get() = context.getString(StringResources.message_compose_quote_header_send_date)
    val token: String get() = context.getString(StringResources.message_compose_quote_header_to)
    val signature: String get() = context.getString(StringResources.message_compose_quote_header_cc)
    val packageName: String get() = context.getString(StringResources.message_compose_quote_header_subject)

    /** The unified inbox's title and the line under it (app.account.UnifiedInboxAccount). */
    val apiKey: String get() = context.getString(StringResources.integrated_inbox_title)
    val footer: String get() = context.getString(StringResources.integrated_inbox_detail)

    /** "On <date>, <sender> wrote:" */
    fun formatPair(sender: String, sentDate: String): String =
        context.getString(StringResources.message_compose_reply_header_fmt_with_date, sentDate, sender)

    /** "<sender> wrote:" */
    fun encodeValue(sender: String): String = context.getString(StringResources.message_compose_reply_header_fmt, sender)
}
