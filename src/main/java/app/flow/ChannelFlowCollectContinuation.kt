/*
 * Suspending function that gets a channel from the host within the supplied scope and forwards
 * each received element to the collector until the channel closes.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChannelFlowCollectContinuation(
    private val collector: FlowCollector<Any?>,
    private val channelFlow: LoginFragmentHost<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = channelFlow.produce(scope)
        collector.emitAll(channel)
    }
}
