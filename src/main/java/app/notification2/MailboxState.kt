package app.notification2

import app.di2.Account2
import mailref.MessageReference as MailMessage

/**
 * The new-mail notifications of one account: the shown ones ([entries], at most 20, newest first)
 * and those waiting for a free slot ([pending]).
 */
data class MailboxState(
    val account: Account2,
    val entries: List<MessageEntry>,
    val pending: List<PendingEntry>,
) {
    val messages: List<MessageEntry> get() = entries

    /** The messages of the shown notifications. */
    fun messages(): List<MailMessage> = entries.map { it.content.messageReference }

    fun totalCount(): Int = entries.size + pending.size

    /** Every message with a notification, shown or waiting. */
    fun actions(): List<MailMessage> = messages() + pending.map { it.content.messageReference }
}

/** A shown notification: its id ([index]), when it was added and what it shows. */
data class MessageEntry(val index: Int, val time: Long, val content: NotificationContent) {
    val notificationId: Int get() = index
    val timestamp: Long get() = time
}

/** A notification waiting for a free slot. */
data class PendingEntry(val time: Long, val content: NotificationContent)

/** What a new-mail notification shows about its message. */
data class NotificationContent(
    val messageReference: MailMessage,
    val sender: String,
    val subject: String,
    val preview: String,
    val summary: CharSequence,
)

/** Changes to the stored notifications of an account, in the order they were made. */
sealed class MailOperation {
    /** The message's notification is gone. */
    data class MailOperationAdd(val message: MailMessage) : MailOperation()

    /** A waiting notification is shown under [notificationId]. */
    data class MailOperationMove(val message: MailMessage, val notificationId: Int) : MailOperation()

    /** A shown notification now waits. */
    data class MailOperationRemove(val message: MailMessage) : MailOperation()

    /** A new notification is shown under [notificationId]. */
    data class MailOperationInsert(val message: MailMessage, val notificationId: Int, val timestamp: Long) : MailOperation()
}

/** The result of removing notifications: the new state, the changes, the notifications now shown in freed slots and the ids to cancel. */
data class MailUpdate(
    val state: MailboxState,
    val ops: List<MailOperation>,
    val pendingAdd: List<MessageEntry>,
    val impactedIndices: List<Int>,
) {
    val mailboxState get() = state
    val operations get() = ops
    val notificationHolders get() = pendingAdd
    val cancelNotificationIds get() = impactedIndices
}

/** The result of adding a notification: the new state, the changes, the notification to show, and whether its slot was taken from an older one. */
data class AdEventListener(
    val state: MailboxState,
    val refreshIndices: List<MailOperation>,
    val delPendingEntry: MessageEntry,
    val deleteAll: Boolean,
) {
    val mailboxState get() = state
    val operations get() = refreshIndices
    val notificationHolder get() = delPendingEntry
    val shouldCancelNotification get() = deleteAll
}

/**
 * Notification ids. Each account has 27: from 2 + slot * 27, the summary at offset 6 and the 20
 * single-message notifications from offset 7.
 */
object SlotHelpers {
    fun indexForWidget(accountSlot: Int, topMessage0: Boolean, offset: Int): Int =
        2 + accountSlot * 27 + (if (topMessage0) 7 else 6) + offset
}
