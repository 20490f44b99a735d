/*
 * Plain holder pairing a query store with an AdsSettings callback object.
 */
package app.folders3

import app.analytics.AdsSettings

import app.dorlelor.cache.QueryProvider

internal class StoreCallbackHolder(
    val store: QueryProvider,
    val callback: AdsSettings
)
