package app.folders3

/**
 * Information about where in a thread tree a message appears.
 */
data class ThreadInfo(
    @JvmField val threadId: Long?,
    @JvmField val messageId: Long?,
    @JvmField val rootId: Long,
    @JvmField val parentId: Long?,
)
