package app.folders2

/**
 * Display data for unified mailboxes.
 */
data class DisplayUnifiedInbox(
    val unreadMessageCount: Int,
    val starredMessageCount: Int
)
