/*
 * A cold adapter: each call to collect subscribes to the upstream again and routes values through
 * a wrapping collector, so several collectors each get their own run of settings.
 */
package app.locale

import app.settings.GeneralSettings
import app.settings.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the theme of each upstream GeneralSettings, one for one, with repeats kept.
 */
class MappedFlow(private val upstream: Flow<GeneralSettings>) : Flow<ThemeMode> {

    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        upstream.collect(MappedFlowCollector(collector))
    }

    class MappedFlowCollector(private val collector: FlowCollector<ThemeMode>) :
        FlowCollector<GeneralSettings> {

        /**
         * Emission suspends until the downstream collector has handled the theme, so the upstream
         * waits for it.
         */
        override suspend fun emit(value: GeneralSettings) {
            collector.emit(value.theme)
        }

    }

}
