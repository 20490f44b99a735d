/*
 * Sets one named flag on one id by running a FlagQuery through the store.
 */
package app.folders3

import app.dorlelor.cache.QueryProvider

internal class FlagUpdater(
    private val store: QueryProvider
) {
    fun setFlag(id: Long, flagName: String, flagValue: String)
    {
        // The arguments go as id, value, name, not in parameter order.
        val query = FlagQuery(id, flagValue, flagName)
        store.execute(false, query)
    }
}
