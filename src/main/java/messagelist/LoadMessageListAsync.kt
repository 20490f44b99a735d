/*
 * Fetches the message list inside a different coroutine context, then publishes the result through
 * setValue.
 */
package messagelist

import kotlinx.coroutines.withContext
import app.logging.ErrorReporter
import qqQqQQqqq9q9.q9QQQ9qQ9_2

suspend fun MessageListLiveData.loadMessageListAsync() {
    setValue(withContext(q9QQQ9qQ9_2.QQQq) {
        try {
            fetcher.fetch(config)
        } catch (e: Exception) {
            ErrorReporter.report(e, "Error while fetching message list")
            // On failure, an empty LoaderScope is published instead of the exception propagating.
            LoaderScope(listOf(), false)
        }
    })
}
