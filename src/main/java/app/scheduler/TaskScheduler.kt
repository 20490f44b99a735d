package app.scheduler

import disposable.Disposable
import java.util.concurrent.Executor
import reactive.Scheduler

/** Runs tasks through [executor]; a task disposed before it starts does not run. */
class TaskScheduler(private val executor: Executor) : Scheduler() {
    override fun scheduleDirect(run: Runnable): Disposable {
        val task = object : Disposable, Runnable {
            @Volatile var disposed = false
            override fun run() { if (!disposed) run.run() }
            override fun dispose() { disposed = true }
            override fun isDisposed() = disposed
        }
        executor.execute(task)
        return task
    }
}
