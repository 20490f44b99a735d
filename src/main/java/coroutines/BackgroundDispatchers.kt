package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for work off the main thread. */
object BackgroundDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO
}
