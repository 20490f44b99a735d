/*
 * Cancellation exception whose stack trace is emptied when it is created, so no frames are
 * captured.
 */
package app.flow

import java.util.concurrent.CancellationException

class ScopedFlowCancellationException : CancellationException("Child of the scoped flow was cancelled") {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
