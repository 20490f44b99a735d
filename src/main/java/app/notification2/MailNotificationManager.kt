/*
 * Turns each account's stored mailbox state into NotificationUpdate bundles for the mail
 * notifications. Each bundle holds ids to cancel, per-message notifications, shared account and
 * group info, and a summary notification, which is single-message or inbox style. The public
 * methods change the shared repository inside synchronized(cache), then build the bundle from the
 * result outside the lock. The summary id comes from the account id, and the per-message ids form
 * a block of twenty right after it. cancelNotifications and removeNotifications repeat that
 * formula, so all of them must change together.
 */
package app.notification2

import mailref.MessageReference
import app.di2.Account2
import app.di2.Clock
import app.di2.NotificationSettings
import app.di2.NotificationVibration
import mailref.MessageReference as MailMessage

class MailNotificationManager(
    private val accountStore: AccountStore,
    private val cache: NotificationRepository,
    private val syncManager: SyncManager,
    private val intentFactory: IntentFactory,
    private val notificationBuilder: NotificationBuilder,
    private val clock: Clock
) {

    /**
     * Returns null when the state has no messages. One message gives a single summary that wraps
     * NotificationData. Two or more give an inbox summary that shows at most five lines. The
     * summary is silent if the caller asks for it or the global silent mode is on.
     */
    private fun createSummary(mailboxState: MailboxState, silent: Boolean): NotificationSummary? {
        val messages = mailboxState.messages

        if (messages.isEmpty()) {
            return null
        }

        // The timestamp is taken from the first message in the list, so the summary follows the
        // list's ordering.
        val newestTimestamp = messages.first().timestamp
        val isSilent = silent || NotificationSettings.isSilentMode()
        val account = mailboxState.account
        val isSingle = messages.size == 1
        // Worked example: account id 3 gives 3 * 27 + 2 + 6 = 89.
        val id = (account.getId() * 27) + 2 + 6

        return if (isSingle) {
            SingleNotificationSummary(
                NotificationData(
                    id = id,
                    isSilent = isSilent,
                    timestamp = newestTimestamp,
                    source = messages.first().content,
                    actions = intentFactory.summaryIntents(),
                    dismissIntentAction = intentFactory.accountIntents(account),
                    isGroupSummary = false
                )
            )
        } else {
            // additionalMessagesCount counts the messages not listed. A totalCount of 8 gives 3,
            // and a totalCount of 4 gives -1, which is raised to 0.
            SummaryInboxNotificationData(
                notificationId = id,
                isSilent = isSilent,
                timestamp = newestTimestamp,
                content = messages.asSequence().map { it.content.summary }.take(5).toList(),
                additionalMessagesCount = (mailboxState.totalCount() - 5).coerceAtLeast(0),
                messageReferences = mailboxState.actions(),
                actions = buildSet {
                    add(InboxAction.MarkAsRead)
                    // The phone Delete action is offered only when visibility is ALWAYS.
                    if (NotificationSettings.visibility == NotificationSettings.Visibility.ALWAYS) {
                        add(InboxAction.Delete)
                    }
                },
                wearActions = buildSet {
                    add(MessageAction.MarkAsRead)
                    // Wear Delete also needs isAllBoxes to be false. Archive is added only for the
                    // primary account.
                    if (NotificationSettings.visibility == NotificationSettings.Visibility.ALWAYS &&
                        !NotificationSettings.isAllBoxes
                    ) {
                        add(MessageAction.Delete)
                    }
                    if (account.isPrimary()) {
                        add(MessageAction.Archive)
                    }
                }
            )
        }
    }

    /**
     * Always marks the notification silent. The caller's isSilent value ends up in isGroupSummary
     * instead.
     */
    private fun buildNotification(
        account: Account2,
        id: Int,
        source: NotificationContent,
        timestamp: Long,
        isSilent: Boolean,
    ): NotificationData {
        return NotificationData(
            id = id,
            isSilent = true,
            timestamp = timestamp,
            source = source,
            actions = intentFactory.summaryIntents(),
            dismissIntentAction = intentFactory.accountIntents(account),
            isGroupSummary = isSilent
        )
    }

    /**
     * Under the lock, drops the dedup state, resets the stored account entry and optionally marks
     * it silent. It then returns every id this account could hold so the caller can cancel them.
     */
    fun cancelNotifications(account: Account2, markSilent: Boolean): List<Int> {
        synchronized(cache) {
            cache.dedupFilter.removeState(account)
            cache.accountStore.get(account).reset()

            if (markSilent) {
                cache.notificationStore.get(account).markSilent()
            }
        }

        // For account id 3 this yields 90 through 109, the twenty ids directly after summary id
        // 89.
        val ids = (0 until 20).map { (account.getId() * 27) + 2 + 7 + it }
        // Summary notification id first, then the ids of the single message notifications
        return listOf((account.getId() * 27) + 2 + 6) + ids
    }

    /**
     * Collects the account-wide data shared by every notification in the group: key, name, color,
     * count, lock-screen grouping and sound, vibration and light settings.
     */
    private fun createNotificationInfo(mailboxState: MailboxState): BaseNotificationData {
        val account = mailboxState.account
        val groupKey = "newMailNotifications-" + account.getId()
        val displayName = account.name()
        val accountNumber = account.groupKey()
        val totalCount = mailboxState.totalCount()

        // The branch is chosen by the enum ordinal. Reordering the constants changes the mapping,
        // and an ordinal above 4 throws. Ordinal 1 joins at most five distinct senders into one
        // string.
        val summary = when (NotificationSettings.groupingMode.ordinal) {
            0 -> NotificationGroup.Default
            1 -> NotificationGroup.Custom(
                mailboxState.messages.asSequence()
                    .map { it.content.sender }
                    .distinct()
                    .take(5)
                    .joinToString()
            )

            2 -> NotificationGroup.Messages
            3 -> NotificationGroup.Threads
            4 -> NotificationGroup.Folders
            else -> throw NoWhenBranchMatchedException()
        }

        val retryPolicy = account.settings()

        val vibration = retryPolicy.vibration
        // The pattern is repeated repeatCount times but used only when vibration is enabled;
        // otherwise it stays null.
        val vibrationPattern = NotificationVibration.VibrationRepeater.repeatPattern(vibration.pattern, vibration.repeatCount)
        val accountSettings = if (retryPolicy.vibration.isEnabled) vibrationPattern else null
        val is24Hour = account.settings().light.toColor(account)
        val soundRepeatCount = retryPolicy.sound

        return BaseNotificationData(
            account = account,
            accountName = displayName,
            groupKey = groupKey,
            color = accountNumber,
            newMessagesCount = totalCount,
            lockScreenNotificationData = summary,
            appearance = NotificationMetadata(
                ringPattern = soundRepeatCount,
                vibrationPattern = accountSettings,
                ledColor = is24Hour
            )
        )
    }

    /**
     * Under the lock, passes the current references through selector and persists the resulting
     * operations. A null result from the repository means nothing changed, and the method returns
     * null.
     */
    fun removeNotifications(
        account: Account2,
        clearNewMessageState: Boolean,
        selector: (List<MessageReference>) -> List<MessageReference>,
    ): NotificationUpdate? {
        val result = synchronized(cache) {
            cache.clearFor(account)

            val removed = cache.dedupFilter.updateAndFilter(account, selector)
            if (removed != null) {
                cache.persist(account, removed.operations, clearNewMessageState)
            }
            removed
        } ?: return null

        // Once no message is left the summary notification has to be cancelled as well
        val cancelIds = if (result.mailboxState.messages.isEmpty()) {
            listOf((account.getId() * 27) + 2 + 6) + result.cancelNotificationIds
        } else {
            result.cancelNotificationIds
        }

        // Every remaining holder is rebuilt, flagged by whether exactly one message is left.
        val builders = result.notificationHolders.map {
            buildNotification(
                account,
                it.notificationId,
                it.content,
                it.timestamp,
                result.mailboxState.messages.size == 1
            )
        }

        return NotificationUpdate(
            list = cancelIds,
            data = createNotificationInfo(result.mailboxState),
            list1 = builders,
            content = createSummary(result.mailboxState, true)
        )
    }

    /**
     * Reads the state without taking the lock, using what clearFor returns. It returns null if
     * there is no state.
     */
    fun restoreNotifications(account: Account2): NotificationUpdate? {
        val mailboxState = cache.clearFor(account) ?: return null

        val messages = mailboxState.messages
        val isSingle = messages.size == 1
        // With 25 stored messages, only list indexes 5 to 24 survive the trimming below.
        val builders = messages.map {
            buildNotification(account, it.notificationId, it.content, it.timestamp, isSingle)
        }
        // Only the 20 last entries are shown again
        val shown = if (builders.size > 20) builders.subList(builders.size - 20, builders.size) else builders

        return NotificationUpdate(
            list = emptyList(),
            data = createNotificationInfo(mailboxState),
            list1 = shown,
            content = createSummary(mailboxState, true)
        )
    }

    /**
     * Loads the message content before entering the lock, then adds it with the clock's current
     * time. It persists with clearNewMessageState set to true.
     */
    fun refreshNotifications(
        account: Account2,
        update: MailMessage,
        fullSync: Boolean,
    ): NotificationUpdate? {
        val content = accountStore.get(account, update)
        val timestamp = clock.currentTimeMillis()

        val result = synchronized(cache) {
            cache.clearFor(account)

            val added = cache.dedupFilter.addMessage(account, content, timestamp)
            if (added != null) {
                cache.persist(account, added.operations, true)
            }
            added
        } ?: return null

        val holder = result.notificationHolder
        val notification = buildNotification(
            account,
            holder.notificationId,
            holder.content,
            holder.timestamp,
            result.mailboxState.messages.size == 1
        )

        // When the repository asks for it, the holder's own id is also cancelled before the new
        // notification is posted.
        val cancelIds = if (result.shouldCancelNotification) {
            check(result.shouldCancelNotification) { "shouldCancelNotification == false" }
            listOf(result.notificationHolder.notificationId)
        } else {
            emptyList()
        }

        val info = createNotificationInfo(result.mailboxState)
        val builders = listOf(notification)

        return NotificationUpdate(
            list = cancelIds,
            data = info,
            list1 = builders,
            content = createSummary(result.mailboxState, fullSync)
        )
    }
}
