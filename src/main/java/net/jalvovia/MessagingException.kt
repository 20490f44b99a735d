package net.jalvovia

/** Base of the mail layer's checked failures (server, protocol, authentication). */
open class MessagingException(message: String?, cause: Throwable? = null) : Exception(message, cause)
