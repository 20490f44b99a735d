/*
 * Plain holder wrapping a single query store for passing around.
 */
package app.folders3

import app.dorlelor.cache.QueryProvider

internal class StoreHolder(
    val store: QueryProvider
)
