/*
 * Gives static, Java-callable logging calls that each forward unchanged to a replaceable Logger2
 * backend, which defaults to TaggedLogger.
 */
package app.core

import app.di2.TaggedLogger

object Log2 {
    // Replaceable backend that every static call forwards to.
    var delegate: Logger2 = TaggedLogger()

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = delegate.debug(message, *args)

    @JvmStatic
    fun error(throwable: Throwable, message: String, vararg args: Any?) = delegate.error(throwable, message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = delegate.info(message, *args)

    @JvmStatic
    fun warnException(exception: Exception, message: String, vararg args: Any?) = delegate.warnException(exception, message, *args)

    @JvmStatic
    fun wtf(message: String, vararg args: Any?) = delegate.wtf(message, *args)

    @JvmStatic
    fun verbose(message: String, vararg args: Any?) = delegate.verbose(message, *args)

    /**
     * Unlike error, this call accepts a null throwable and passes it on as is.
     */
    @JvmStatic
    fun logThrowable(throwable: Throwable?, message: String, vararg args: Any?) = delegate.logThrowable(throwable, message, *args)

    @JvmStatic
    fun logException(exception: Exception, message: String, vararg args: Any?) = delegate.logException(exception, message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = delegate.warn(message, *args)
}
