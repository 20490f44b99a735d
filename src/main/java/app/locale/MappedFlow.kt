package app.locale

import app.settings.MailOperation
import app.settings.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the theme of each upstream MailOperation, one for one, with repeats kept.
 */
class MappedFlow(private val upstream: Flow<MailOperation>) : Flow<ThemeMode> {

    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        // Upstream errors and cancellation pass straight through to the caller.
        upstream.collect(MappedFlowCollector(collector))
    }

    class MappedFlowCollector(private val collector: FlowCollector<ThemeMode>) :
        FlowCollector<MailOperation> {

        override suspend fun emit(value: MailOperation) {
            collector.emit(value.theme)
        }

    }

}
