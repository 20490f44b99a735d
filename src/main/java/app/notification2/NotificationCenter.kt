package app.notification2

import androidx.core.app.NotificationManagerCompat
import android.content.Context
import app.di2.Account2
import mailref.MessageReference

/**
 * The new-mail notifications as the rest of the app uses them: a sync that brings new unread mail
 * into an inbox shows a notification per message (and a summary), and the notifications of messages
 * that were read or deleted go away.
 */
class NotificationCenter(
    private val context: Context,
    private val manager: MailNotificationManager,
    private val builder: NotificationBuilder,
    private val syncManager: SyncManager,
) {
    /** Runs [sync] for the account and updates its notifications with what it brought. */
    fun sync(account: Account2, sync: () -> Unit) {
        val newMessages = syncManager.newMessages(account, sync)
        newMessages.forEach { add(account, it) }
        removeReadOrGone(account)
    }

    fun add(account: Account2, message: MessageReference) {
        manager.refreshNotifications(account, message, false)?.let { builder.post(it) }
    }

    fun remove(account: Account2, messages: Collection<MessageReference>) {
        manager.removeNotifications(account, true) { shown -> shown.filter { it in messages } }?.let { builder.post(it) }
    }

    /** Removes the notifications of messages no longer unread in the local store. */
    fun removeReadOrGone(account: Account2) {
        val unread = HashMap<Long, Set<String>>()
        manager.removeNotifications(account, true) { shown ->
            shown.filter { it.uid !in unread.getOrPut(it.folderId) { syncManager.unread(account, it.folderId).toSet() } }
        }?.let { builder.post(it) }
    }

    /** Shows the account's stored notifications again, silently (after the process restarted). */
    fun restore(account: Account2) {
        manager.restoreNotifications(account)?.let { builder.post(it) }
    }

    fun clear(account: Account2) {
        val notifications = NotificationManagerCompat.from(context)
        manager.cancelNotifications(account, true).forEach { notifications.cancel(it) }
    }
}
