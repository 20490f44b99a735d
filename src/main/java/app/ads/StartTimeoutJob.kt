/*
 * After a 60-second delay, marks the loader's index as timed out on its main dispatcher and, if no
 * ad has loaded yet, starts loading the next index.
 */
package app.ads

import app.analytics.PrilaRenHelper as SdkLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class StartTimeoutJob (
    private val group: AdUnitLoader<*>,
    private val index: Int,
) {
    suspend fun run() {
        delay(60000L)
        withContext(group.mainDispatcher) {
            group.run {
                timeoutIndices.add(index)
                SdkLog.logDebugTagged(getLogTag(), "$adUnitName, On timeout, index:$index")
                val ready = getLoadedAd() != null
                SdkLog.logDebugTagged(getLogTag(), "$adUnitName, Check if is ready:$ready")
                if (!ready) loadAdAt(index + 1, statusMessage)
            }
        }
    }
}
