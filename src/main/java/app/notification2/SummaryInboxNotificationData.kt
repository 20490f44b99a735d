package app.notification2

import mailref.MessageReference as MailMessage

/**
 * Notification data for the group summary notification.
 *
 * @param messageReferences
 *         References to the messages contained in the summary notification.
 * @param wearActions
 *         Actions to be shown as wearable actions.
 */
data class SummaryInboxNotificationData(
    override val notificationId: Int,
    override val isSilent: Boolean,
    val timestamp: Long,
    val content: List<CharSequence>,
    val additionalMessagesCount: Int,
    val messageReferences: List<MailMessage>,
    val actions: Set<InboxAction>,
    val wearActions: Set<MessageAction>
) : NotificationSummary
