package app.analytics

import app.core.Logger2

/**
 * Log2's backend until another logger is installed: every message is dropped.
 */
class DefaultLogger : Logger2 {
    override fun debug(message: String, vararg args: Any?) {}
    override fun error(throwable: Throwable, message: String, vararg args: Any?) {}
    override fun info(message: String, vararg args: Any?) {}
    override fun warnException(exception: Exception, message: String, vararg args: Any?) {}
    override fun wtf(message: String, vararg args: Any?) {}
    override fun verbose(message: String, vararg args: Any?) {}
    override fun logThrowable(throwable: Throwable?, message: String, vararg args: Any?) {}
    override fun logException(exception: Exception, message: String, vararg args: Any?) {}
    override fun warn(message: String, vararg args: Any?) {}
}
