/*
 * Ends the owner's refresh, then runs a pending scroll for this message id at most once: it clears
 * the pending flag before scrolling, so a repeated run returns early.
 */
package messagelist

import app.mail.ui.MessageListFragment

class DeferredScrollRunnable(private val owner: RefreshFragment, private val messageId: Long) : Runnable {
    override fun run() {
        owner.setRefreshing(false)
        if (!owner.scrollPending) return
        val pending = owner.pendingEntry
        if (pending?.messageId == messageId) {
            owner.scrollPending = false
            val data = owner.parentFragment as? MessageListFragment
            // This is false when there is no parent of that type or no map entry; only a stored
            // true blocks the scroll.
            val userNavigated = data?.folderSelectionMap?.get(messageId) == true
            // A list with no items, or with only the placeholder entry, counts as empty.
            val empty = if (owner.adapter.items.isNotEmpty()) {
                (owner.adapter.items.size == 1) && (owner.adapter.items[0] == MessageEntry.PLACEHOLDER)
            } else true
            if (empty && !userNavigated) {
                owner.scrollToMessage(true)
            }
        }
    }
}
