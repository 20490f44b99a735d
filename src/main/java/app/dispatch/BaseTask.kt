package app.dispatch

/** A task of the dispatcher: when it was submitted and the handle it releases when done. */
abstract class BaseTask(@JvmField val submissionTime: Long, @JvmField val handle: TaskHandle) : Runnable
