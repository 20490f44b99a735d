/*
 * Continuation that forwards every result to a delegate but reports its own coroutine context. As
 * a stack frame, it points to the delegate's frame and adds no element of its own.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWrapper<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
