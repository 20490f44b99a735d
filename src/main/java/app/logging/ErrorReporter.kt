package app.logging

import android.util.Log

/**
 * The app's Timber-style log. Every line goes to each tree in [trees]; callers reach it statically,
 * or as [instance] / [logger] (the forest that fans out to the trees).
 */
object ErrorReporter : LogCalls by LogLevel {
    /** Logcat is the only tree; TaggedLogger sets each tree's tag before a line is written. */
    @JvmStatic
    val trees: List<Tree> = listOf(DebugTree())

    @JvmField
    val instance: LogLevel = LogLevel

    @JvmField
    val logger: LogLevel = LogLevel

    /** A log sink. [tag] is a one-shot tag for the next line on this thread. */
    abstract class Tree : LogCalls {
        @JvmField
        val tag = ThreadLocal<String?>()

        override fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            val tagName = tag.get()
            tag.remove()
            var text = if (message.isNullOrEmpty()) "" else if (args.isEmpty()) message else message.format(*args)
            if (t != null) text = if (text.isEmpty()) Log.getStackTraceString(t) else text + "\n" + Log.getStackTraceString(t)
            if (text.isNotEmpty()) print(priority, tagName, text)
        }

        protected abstract fun print(priority: Int, tag: String?, message: String)
    }

    /** Writes to logcat, tagged with the caller's class when no tag was set. */
    open class DebugTree : Tree() {
        override fun print(priority: Int, tag: String?, message: String) {
            val name = tag ?: Throwable().stackTrace.map { it.className }
                .firstOrNull { !it.startsWith("app.logging.") }?.substringAfterLast('.')?.substringBefore('$') ?: "App"
            Log.println(priority, name, message)
        }
    }

    /** The forest: hands each line to every tree. */
    object LogLevel : LogCalls {
        override fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            for (tree in trees) tree.write(priority, t, message, args)
        }
    }
}

/** The named log calls; each ends in [write] with a priority and an optional throwable. */
interface LogCalls {
    fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>)

    fun verbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun wtf(message: String?, vararg args: Any?) = write(Log.ASSERT, null, message, args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun warnException(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
    fun logThrowable(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun logException(t: Throwable?, message: String?, vararg args: Any?) = write(Log.VERBOSE, t, message, args)
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun logError(message: String?) = write(Log.ERROR, null, message, emptyArray())
    fun reportError(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun report(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun report(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())
    fun report(message: String?) = write(Log.ERROR, null, message, emptyArray())
}
