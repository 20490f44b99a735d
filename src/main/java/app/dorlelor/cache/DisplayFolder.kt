package app.dorlelor.cache

/** A folder as the folder list shows it, with its counts of messages, unread messages and starred messages. */
data class DisplayFolder(val folder: Folder, val messageCount: Int, val unreadMessageCount: Int, val starredMessageCount: Int)
