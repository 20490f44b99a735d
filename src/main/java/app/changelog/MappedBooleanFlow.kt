/*
 * Adapts a flow of GeneralSettings into a Flow<Boolean> of their showRecentChanges values by
 * wrapping the downstream collector in MappedFlowCollector.
 */
package app.changelog

import app.settings.GeneralSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBooleanFlow(private val upstream: Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection starts a fresh collection of upstream and emits one Boolean per upstream
        // value, duplicates included.
        upstream.collect(MappedFlowCollector<Any?>(collector))
    }

    // 把上游的设置对象映射为其 showRecentChanges 值
    class MappedFlowCollector<T>(private val collector: FlowCollector<Boolean>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws ClassCastException if upstream emits anything other than GeneralSettings.
            collector.emit((value as GeneralSettings).showRecentChanges)
        }
    }
}
