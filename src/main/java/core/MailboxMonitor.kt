package core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Mailbox events (a folder's messages changed) from the sync and the user's flags, deletes and moves. EmailApp collects them on the main thread, skipping
 * the source's first (current) value, and hands each to handle().
 */
class MailboxMonitor(private val core: AppCore) {
    val scope get() = core.scope

    val source = Source()

    class Source {
        private val flow = MutableStateFlow(MailboxEvent("", -1L, 0L))

        fun events(): Flow<MailboxEvent> = flow

        /** A sync or the user changed the messages of [folderId]; each change is a new event, also for the same folder. */
        @Synchronized
        fun emit(accountUuid: String, folderId: Long) {
            flow.value = MailboxEvent(accountUuid, folderId, flow.value.change + 1)
        }
    }

    data class MailboxEvent(val accountUuid: String, val folderId: Long, val change: Long)

    fun handle(event: MailboxEvent) {
        val widgets = core.widgetUpdater
        if (widgets.observing) widgets.refresher.refresh()
    }
}
