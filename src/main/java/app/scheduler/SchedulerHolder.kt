package app.scheduler

import executor.MainThreadExecutor

/** The main-thread scheduler results are delivered on. */
object SchedulerHolder {
    @JvmField
    val scheduler: TaskScheduler? = TaskScheduler(MainThreadExecutor.getInstance())
}
