/*
 * Holds a QueryProvider in the public JVM field store.
 */
package app.folders3

import app.dorlelor.cache.QueryProvider

class DatabaseHolder(
    @JvmField val store: QueryProvider,
)
