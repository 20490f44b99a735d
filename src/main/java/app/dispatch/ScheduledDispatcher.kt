/*
 * Dispatcher that owns a Scheduler built from the constructor's pool sizes, name and keep-alive,
 * and queues every block as NON_BLOCKING; the two methods differ only in the final flag, and both
 * are final.
 */
package app.dispatch

import app.concurrent.ExecutorTaskDispatcher
import app.context.ExecutionContext

open class ScheduledDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    schedulerName: String,
    idleWorkerKeepAliveNs: Long
) : ExecutorTaskDispatcher() {

    val scheduler: Scheduler = Scheduler(
        corePoolSize,
        maxPoolSize,
        schedulerName,
        idleWorkerKeepAliveNs
    )

    final override fun dispatch(runtime: ExecutionContext, block: Runnable) {
        scheduler.enqueue(block, SchedulerDefaults.NON_BLOCKING, false)
    }

    final override fun dispatchYield(runtime: ExecutionContext, block: Runnable) {
        scheduler.enqueue(block, SchedulerDefaults.NON_BLOCKING, true)
    }
}
