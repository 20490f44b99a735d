package core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Mailbox events (a folder's messages changed) from the sync and the local store. EmailApp collects them on the
 * main thread and hands each to handle().
 */
class MailboxMonitor(private val core: AppCore) {
    val scope get() = core.scope

    val source = Source()

    class Source {
        private val flow = MutableSharedFlow<MailboxEvent>(replay = 1, extraBufferCapacity = 16)

        fun events(): Flow<MailboxEvent> = flow

        fun emit(event: MailboxEvent) {
            flow.tryEmit(event)
        }
    }

    data class MailboxEvent(val accountUuid: String, val folderId: Long)

    fun handle(event: MailboxEvent) {
        val widgets = core.widgetUpdater
        if (widgets.observing) widgets.refresher.refresh()
    }
}
