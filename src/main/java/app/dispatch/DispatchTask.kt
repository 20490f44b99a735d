/*
 * Wraps a Runnable together with its submission time and handle. Because run releases the handle
 * in a finally block, the release happens even when the block throws.
 */
package app.dispatch

import app.concurrent.DebugStrings

class DispatchTask(val block: Runnable, submissionTime: Long, handle: TaskHandle) : BaseTask(submissionTime, handle) {
    override fun run() {
        try {
            block.run()
        } finally {
            handle.release()
        }
    }

    override fun toString(): String {
        val simpleName = block.javaClass.simpleName
        val hexAddress = DebugStrings.hexAddress(block)
        val time = submissionTime
        val handle = handle
        return "Task[${simpleName}@${hexAddress}, $time, $handle]"
    }
}
