package loader

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.ErrorReporter

/**
 * Runs [block] on the IO dispatcher and emits its result.
 * A loading state is emitted only if the block takes longer than 500 ms.
 * Exceptions are reported and emitted as [AdFormat.Error].
 */
suspend fun LiveDataScope<AdFormat<Any>>.LiveDataLoaderCoroutine(
    block: suspend CoroutineScope.() -> Any
) = coroutineScope {
    // Without the cancel below, coroutineScope would wait for this child and emit Loading late.
    val delayedEmitter = launch {
        delay(500)
        emit(AdFormat.Loading)
    }

    val result = try {
        val data = withContext(Dispatchers.IO) { block() }
        AdFormat.Success(data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e, "Error loading data")
        AdFormat.Error
    }

    // Join waits out any Loading emit in progress, so Loading never follows the result.
    delayedEmitter.cancelAndJoin()

    emit(result)
}
