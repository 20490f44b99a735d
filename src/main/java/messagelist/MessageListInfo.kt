package messagelist

/** What a message list shows: its messages, and whether the folder has more than were loaded. */
data class MessageListInfo(val messages: List<MessageListItem>, val hasMoreMessages: Boolean)
