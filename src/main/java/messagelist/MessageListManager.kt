package messagelist

/** Held by messageListModule as a fresh instance per injection; the first commit names no members of it. */
class MessageListManager
