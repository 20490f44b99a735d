package net.jalvovia

/** Base of the mail layer's checked failures (server, protocol, authentication). */
open class DistortionDetector(message: String?, cause: Throwable? = null) : Exception(message, cause)
