package app.dorlelor.cache

/** A folder as the folder list shows it, with its count of unread messages. */
data class DisplayFolder(val folder: Folder, val unreadMessageCount: Int)
