/*
 * Packs one boolean column change for a message, keyed by server id and folder id, into a
 * MessageColumnUpdate and runs it through the store.
 */
package app.folders3

import app.dorlelor.cache.QueryProvider

internal class MessageColumnSetter(
    private val store: QueryProvider
) {
    fun setMessageColumn(messageServerId: String, folderId: Long, value: Boolean, columnName: String) {
        val setter = MessageColumnUpdate(
            messageServerId,
            folderId,
            value,
            columnName
        )
        this.store.execute(false, setter)
    }
}
