/*
 * Runs the source's callable on its own scheduler, then hands the value to the consumer in a
 * second task on scheduler.
 */
package app.reactive

import disposable.Disposable
import functions.Consumer
import reactive.Scheduler

/** Delivers [source]'s value on [scheduler]. */
class ObserveOnSource<T>(private val source: AsyncSource<T>, private val scheduler: Scheduler) {
    fun subscribe(consumer: Consumer<in T>): Disposable = source.scheduler.scheduleDirect {
        val value = source.callable.call()
        scheduler.scheduleDirect { consumer.accept(value) }
    }
}
