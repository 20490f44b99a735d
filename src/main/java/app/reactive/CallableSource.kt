package app.reactive

import java.util.concurrent.Callable
import reactive.Scheduler

/** A value computed by [callable] once subscribed. */
class CallableSource<T>(private val callable: Callable<T>) {
    /** The computation runs on [scheduler]. */
    fun runOn(scheduler: Scheduler): AsyncSource<T> = AsyncSource(callable, scheduler)
}

/** A value computed by [callable] on [scheduler]. */
class AsyncSource<T>(val callable: Callable<T>, val scheduler: Scheduler)
