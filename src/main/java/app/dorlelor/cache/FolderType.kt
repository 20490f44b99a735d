package app.dorlelor.cache

/** The special role of a local folder for its account. */
enum class FolderType { REGULAR, INBOX, OUTBOX, SENT, TRASH, DRAFTS, ARCHIVE, SPAM }
