package app.notification2

/** One new-mail notification for one message. */
data class NotificationData(
    val id: Int,
    val isSilent: Boolean,
    val timestamp: Long,
    val source: NotificationContent,
    val actions: List<MailAction>,
    val dismissIntentAction: List<MailAction>,
    val isGroupSummary: Boolean,
)

/** The summary notification of an account's new mail. */
sealed interface NotificationSummary {
    val notificationId: Int
    val isSilent: Boolean
}

/** The summary when only one message is new: it shows that message. */
data class SingleNotificationSummary(val data: NotificationData) : NotificationSummary {
    override val notificationId get() = data.id
    override val isSilent get() = data.isSilent
}

/** What the lock screen shows of new mail. */
sealed class NotificationGroup {
    /** The notifications themselves. */
    object Default : NotificationGroup()

    /** Only the senders' names. */
    data class Custom(val senders: String) : NotificationGroup()

    /** Only the number of new messages. */
    object Messages : NotificationGroup()

    /** Only the app name. */
    object Threads : NotificationGroup()

    /** Nothing. */
    object Folders : NotificationGroup()
}

/** Sound, vibration and light of an account's new-mail notifications. */
data class NotificationMetadata(val ringPattern: String?, val vibrationPattern: LongArray?, val ledColor: Int?)

/** What to do to the shown notifications: cancel ids [list], show [list1] and the summary [content], with the account's [data]. */
data class NotificationUpdate(
    val list: List<Int>,
    val data: BaseNotificationData,
    val list1: List<NotificationData>,
    val content: NotificationSummary?,
)

/** Actions of the summary notification. */
enum class InboxAction { MarkAsRead, Delete }

/** Actions of the summary on a wearable. */
enum class MessageAction { MarkAsRead, Delete, Archive }
