/*
 * Turns a flow of GeneralSettings into a flow of their autoSyncPolicy values. Each downstream
 * collection collects the upstream once, wrapping the downstream collector in a MappingEmitter
 * that converts each value.
 */
package push.controller

import app.settings.AutoSyncPolicy
import app.settings.GeneralSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val upstream: Flow<GeneralSettings>
) : Flow<AutoSyncPolicy> {

    override suspend fun collect(collector: FlowCollector<AutoSyncPolicy>) {
        upstream.collect(MappingEmitter(collector))
    }

    class MappingEmitter<T>(
        private val downstream: FlowCollector<AutoSyncPolicy>
    ) : FlowCollector<T> {
        /**
         * In this class the emitter is only given the GeneralSettings upstream; used with any
         * other T, this cast throws ClassCastException.
         */
        override suspend fun emit(value: T) {
            downstream.emit((value as GeneralSettings).autoSyncPolicy)
        }
    }
}
