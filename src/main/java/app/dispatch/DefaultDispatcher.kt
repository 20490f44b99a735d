/*
 * Shared dispatcher that queues each block on the scheduler of AppContext.dispatcher as BLOCKING
 * work; dispatchYield passes true as the final flag instead of false. limitedParallelism validates
 * the value, returns this dispatcher for limits at or above MAX_POOL_SIZE, and defers smaller
 * limits to the base class.
 */
package app.dispatch

import app.analytics.AppUtils
import app.concurrent.BaseTaskDispatcher
import app.context.ExecutionContext

class DefaultDispatcher : BaseTaskDispatcher() {
    companion object {
        val INSTANCE = DefaultDispatcher()
    }

    override fun dispatch(context: ExecutionContext, block: Runnable) {
        val dispatcher = AppContext.dispatcher
        dispatcher.scheduler.enqueue(block, SchedulerDefaults.BLOCKING, false)
    }

    override fun dispatchYield(context: ExecutionContext, block: Runnable) {
        val dispatcher = AppContext.dispatcher
        dispatcher.scheduler.enqueue(block, SchedulerDefaults.BLOCKING, true)
    }

    override fun limitedParallelism(parallelism: Int): BaseTaskDispatcher {
        AppUtils.checkParallelism(parallelism)
        return if (parallelism >= SchedulerDefaults.MAX_POOL_SIZE) {
            this
        } else {
            super.limitedParallelism(parallelism)
        }
    }
}
