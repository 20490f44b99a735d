/*
 * Sets the logging contract that Log2 forwards to, with every parameter nullable so Java callers
 * may pass nulls.
 */
package app.core

interface Logger2 {
    fun debug(message: String?, vararg args: Any?)
    /**
     * warnException and logException take an Exception, while error and logThrowable take any
     * Throwable.
     */
    fun error(throwable: Throwable?, message: String?, vararg args: Any?)
    fun info(message: String?, vararg args: Any?)
    fun warnException(exception: Exception?, message: String?, vararg args: Any?)
    fun wtf(message: String?, vararg args: Any?)
    fun verbose(message: String?, vararg args: Any?)
    fun logThrowable(throwable: Throwable?, message: String?, vararg args: Any?)
    fun logException(exception: Exception?, message: String?, vararg args: Any?)
    fun warn(message: String?, vararg args: Any?)
}
