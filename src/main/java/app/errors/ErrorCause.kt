package app.errors

/** A failure reported by a mail server, carried as the cause of a mail-layer exception. */
open class ErrorCause(message: String?) : Exception(message)
