/*
 * Declares a Flow that also offers a buffer operation, which takes a coroutine context, a capacity
 * and an overflow policy and returns a new Flow.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

interface BufferedFlow<out T> : Flow<T> {

    fun buffer(
        context: CoroutineContext = EmptyCoroutineContext,
        // -3: no explicit capacity requested
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
