/*
 * Callbacks that the message list sends for paging, clicks and long clicks.
 */
package messagelist

interface MessageListListener {
    fun onLoadMore()
    fun onMessageClicked(item: MessageListItem)
    fun onMessageLongClicked(item: MessageListItem)
}
