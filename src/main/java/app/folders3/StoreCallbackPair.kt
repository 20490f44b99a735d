/*
 * Holds a query store together with a CoroutineScope, aliased LoaderScope.
 */
package app.folders3

import app.dorlelor.cache.QueryProvider
import kotlinx.coroutines.CoroutineScope as LoaderScope

internal class StoreCallbackPair(
    val store: QueryProvider,
    val callback: LoaderScope
)
