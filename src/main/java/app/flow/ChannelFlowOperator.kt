package app.flow

import app.analytics.CommonUtils
import app.channels.BufferOverflow
import app.channels.ProducerScope
import app.coroutines.ContextAccumulator
import app.coroutines.ContextHelpers
import app.coroutines.ThreadContextUtils
import app.flow.core.Flow
import app.flow.core.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val flow: Flow<S>
) : LoginFragmentHost<T>(context, capacity, onBufferOverflow) {
    // Collects the upstream into the given collector
    public abstract suspend fun collectDirect(downstream: FlowCollector<T>)

    // Slow path when output channel is required
    public final override suspend fun collectTo(scope: ProducerScope<T>) =
        collectDirect(AdsSettings(scope))

    // Optimizations for fast-path when channel creation is optimized
    public final override suspend fun collect(collector: FlowCollector<T>) {
        // -3 is the capacity value for which the intermediate channel may be skipped
        if (capacity == -3) {
            val collectContext = coroutineContext
            // A plain plus merges the contexts when the fold yields false; otherwise foldCopies
            // merges them.
            val newContext = if (!context.fold(false, ContextAccumulator.INSTANCE)) // compute resulting collect context
                collectContext + context
            else
                ContextHelpers.foldCopies(collectContext, context, false)
            // In a fast-path we don't create an intermediate channel
            if (newContext == collectContext)
                // The context is unchanged, so the upstream runs right in the caller's coroutine,
                // with no channel and no context switch.
                return collectDirect(collector) // fast path
            // Same dispatcher: only the other context elements change, so it still needs no
            // channel or extra coroutine.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Fast path #2 -- the dispatcher stays the same
                val safeCollector = if (!(collector is AdsSettings<*> || collector is ContextFreeCollector))
                    // Wrapped with the caller's context; AdsSettings and ContextFreeCollector
                    // instances pass through unwrapped.
                    ContextAwareCollector(collector, collectContext)
                else
                    collector
                // The thread context elements of newContext are passed so they apply while
                // collectDirect runs.
                return CommonUtils.invokeWithContext(newContext,safeCollector,ThreadContextUtils.threadContextElements(newContext)) { collectDirect(it) }
            }
        }
        // slow path -- produce in a separate coroutine
        super.collect(collector)
    }

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
