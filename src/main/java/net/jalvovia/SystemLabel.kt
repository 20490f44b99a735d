package net.jalvovia

/** The role of a folder on the server; the order matches the stored names "regular" ... "archive". */
enum class SystemLabel { REGULAR, INBOX, OUTBOX, DRAFTS, SENT, TRASH, SPAM, ARCHIVE }
