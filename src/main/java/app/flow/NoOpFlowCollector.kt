/*
 * Flow collector that accepts and ignores every emitted value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

object NoOpFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
