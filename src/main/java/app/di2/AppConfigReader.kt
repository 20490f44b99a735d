package app.di2

import android.content.Context
import app.locale.TextPart
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds

/**
 * The app's texts that non-screen code needs, read from the resources: here the labels of the
 * header block a reply or forward quotes the original under, and the line introducing a quote.
 */
class AppConfigReader(private val context: Context) {
    /** The separator line above the quoted header. */
    val quoteHeaderSeparator: String get() = context.getString(StringResources.message_compose_quote_header_separator)
    val quoteHeaderFrom: String get() = context.getString(StringResources.message_compose_quote_header_from)
    val quoteHeaderSentDate: String get() = context.getString(StringResources.message_compose_quote_header_send_date)
    val quoteHeaderTo: String get() = context.getString(StringResources.message_compose_quote_header_to)
    val quoteHeaderCc: String get() = context.getString(StringResources.message_compose_quote_header_cc)
    val quoteHeaderSubject: String get() = context.getString(StringResources.message_compose_quote_header_subject)

    /** The unified inbox's title and the line under it (app.account.UnifiedInboxAccount). */
    val apiKey: String get() = context.getString(StringResources.integrated_inbox_title)
    val footer: String get() = context.getString(StringResources.integrated_inbox_detail)

    /** "On <date>, <sender> wrote:" */
    fun formatPair(sender: String, sentDate: String): String =
        context.getString(StringResources.message_compose_reply_header_fmt_with_date, sentDate, sender)

    /** "<sender> wrote:" */
    fun encodeValue(sender: String): String = context.getString(StringResources.message_compose_reply_header_fmt, sender)

    // The ongoing "Email Launcher" notification's resources (EmailNotification): its layouts below
    // API 31, compact and full; the open-app and new-email targets; the channel name; the icon.
    val colorCode: Int get() = ResourceIds.feature_shortcut_notification_below_12
    val iconResId: Int get() = ResourceIds.feature_shortcut_notification_small
    val versionCode: Int get() = ResourceIds.feature_shortcut_notification
    val retryCount: Int get() = ViewIds.ll_email
    val priority: Int get() = ViewIds.ll_new
    val timeout: Int get() = StringResources.app_name
    val maxLength: Int get() = TextPart.ic_launcher
}
