/*
 * Turns a NotificationUpdate into system notifications. post makes sure the channel exists,
 * cancels the ids to drop, then posts each single-message notification and last the summary, so
 * the group's members are posted before their summary. single and inbox build the two kinds of
 * notification on a shared builder that sets the group, the account subtext, lock-screen
 * visibility and, unless silent, sound, vibration and light. Every post goes through notify, which
 * ignores a missing notification permission.
 */
package app.notification2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.locale.TextPart
import app.resources3.StringResources

/**
 * Shows an account's new-mail notifications as a [NotificationUpdate] says: cancels the gone ones,
 * posts one per message and the summary over them, in the "messages" channel. Tapping a message's
 * notification opens it through MainActivity; tapping a summary of several opens the app.
 */
class NotificationBuilder(private val context: Context, private val host: NotificationHost) {
    private val manager = NotificationManagerCompat.from(context)

    fun post(update: NotificationUpdate) {
        // On API 26+ the channel is created before every post; creating it again with the same id
        // only updates its name and description.
        host.createChannels()
        // Cancels run before any posts, so an id that is both cancelled and posted again ends up
        // shown.
        update.list.forEach { manager.cancel(it) }
        val base = update.data
        update.list1.forEach { notify(it.id, single(base, it, isSummary = false)) }
        // A null summary leaves only the single-message notifications.
        when (val summary = update.content) {
            is SingleNotificationSummary -> notify(summary.notificationId, single(base, summary.data, isSummary = true))
            is SummaryInboxNotificationData -> notify(summary.notificationId, inbox(base, summary))
            null -> {}
        }
    }

    private fun notify(id: Int, notification: Notification) {
        // Without the notification permission (API 33+) nothing can be shown.
        try {
            manager.notify(id, notification)
        } catch (e: SecurityException) {
        }
    }

    private fun single(base: BaseNotificationData, data: NotificationData, isSummary: Boolean): Notification {
        val content = data.source
        val reference = content.messageReference
        // The data URI and the request code both come from the notification id, so each message's
        // PendingIntent stays separate and keeps its own extras.
        val intent = mainIntent("ACTION_CLICK_NOTIFICATION")
            .putExtra("reference", reference.toIdentityString())
            .putExtra("openFoldId", reference.folderId)
            .putExtra("accountId", reference.accountUuid)
            .setData(Uri.parse("notification://" + data.id))
        // The big text joins subject and preview with a newline and skips empty parts: subject
        // "Hi" with an empty preview gives just "Hi".
        return builder(base, data.isSilent, data.timestamp)
            .setGroupSummary(isSummary)
            .setTicker(content.summary)
            .setContentTitle(content.sender)
            .setContentText(content.subject)
            .setStyle(NotificationCompat.BigTextStyle().bigText(listOf(content.subject, content.preview).filter { it.isNotEmpty() }.joinToString("\n")))
            .setContentIntent(pending(data.id, intent))
            .build()
    }

    private fun inbox(base: BaseNotificationData, summary: SummaryInboxNotificationData): Notification {
        val title = context.getString(StringResources.new_messages_title, base.newMessagesCount)
        val style = NotificationCompat.InboxStyle().setBigContentTitle(title)
        summary.content.forEach { style.addLine(it) }
        // The summary line appears only when messages beyond the shown lines exist; with 3 extra
        // it is formatted with 3 and the account name.
        if (summary.additionalMessagesCount > 0) {
            style.setSummaryText(context.getString(StringResources.notification_additional_messages, summary.additionalMessagesCount, base.accountName))
        }
        return builder(base, summary.isSilent, summary.timestamp)
            .setGroupSummary(true)
            .setNumber(base.newMessagesCount)
            .setContentTitle(title)
            .setContentText(base.accountName)
            .setStyle(style)
            .setContentIntent(pending(summary.notificationId, mainIntent(null)))
            .build()
    }

    private fun builder(base: BaseNotificationData, silent: Boolean, timestamp: Long): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(TextPart.ic_launcher)
            .setGroup(base.groupKey)
            .setWhen(timestamp)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setSubText(base.accountName)
            .setCategory(NotificationCompat.CATEGORY_EMAIL)
            .setOnlyAlertOnce(true)
            .setVisibility(if (base.lockScreenNotificationData == NotificationGroup.Folders) NotificationCompat.VISIBILITY_SECRET else NotificationCompat.VISIBILITY_PRIVATE)
        // A silent notification sets no alert at all and ignores the account's appearance.
        if (silent) {
            builder.setSilent(true)
        } else {
            val appearance = base.appearance
            // Sound, vibration and light are each set only when present; the light blinks 500 ms
            // on and 2000 ms off.
            appearance.ringPattern?.let { builder.setSound(Uri.parse(it)) }
            appearance.vibrationPattern?.let { builder.setVibrate(it) }
            appearance.ledColor?.let { builder.setLights(it, 500, 2000) }
        }
        return builder
    }

    /**
     * MainActivity is addressed by class name; FLAG_ACTIVITY_NEW_TASK lets the activity start from
     * outside an existing task.
     */
    private fun mainIntent(action: String?) =
        Intent().setClassName(context, "com.email.allmail.launcher.MainActivity")
            .setAction(action)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * FLAG_UPDATE_CURRENT swaps new extras into a matching existing PendingIntent; a mutability
     * flag such as FLAG_IMMUTABLE is required on API 31+.
     */
    private fun pending(requestCode: Int, intent: Intent) =
        PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        // Shares the id with NotificationHost, so posts go to the channel that createChannels
        // makes.
        const val CHANNEL_ID = NotificationHost.CHANNEL_MESSAGES
    }
}
