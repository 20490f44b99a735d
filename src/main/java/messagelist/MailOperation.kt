package messagelist

/** Held by messageListModule once for the app; the first commit names no members of it. */
class MailOperation
