package app.di2

import android.os.Build
import app.core.Log2
import app.core.Logger2
import app.logging.ErrorReporter
import app.regex.CharSearch
import java.util.NoSuchElementException
import java.util.regex.Pattern

/**
 * Implementation of the Logger2 interface that automatically determines the appropriate
 * log tag based on the caller's class name. This provides consistent
 * logging across the application without manual tag specification.
 */
class TaggedLogger : Logger2 {
    companion object {
        // Pattern to identify anonymous or lambda class suffixes
        @JvmField
        val CLASS_SUFFIX_PATTERN: Pattern = Pattern.compile("(\\$\\d+)+$")

        // Set of class names to exclude from tag determination (avoid showing up as tags)
        @JvmField
        val LOGGER_CLASS_NAMES: Set<String> = setOf(
            ErrorReporter::class.java.name,
            ErrorReporter.LogLevel::class.java.name,
            ErrorReporter.Tree::class.java.name,
            ErrorReporter.DebugTree::class.java.name,
            TaggedLogger::class.java.name,
            Log2::class.java.name,
        )
    }

    /**
     * Determines an appropriate tag for logging based on the calling class.
     * Cleans up anonymous and lambda class names for better readability.
     */
    fun findCallerTag() {
        // A fresh Throwable captures the current call stack, walked from the innermost frame
        // outward.
        val frame = Throwable()
        val stackTrace = frame.stackTrace

        // frames including logger_class_names occur before the one we want
        for (element in stackTrace) {
            // Skip logger infrastructure classes
            if (!LOGGER_CLASS_NAMES.contains(element.className)) {
                // The first frame outside the logger classes is treated as the caller.
                var classPath = element.className
                classPath = CharSearch.simplifyClassName(classPath)

                // Clean up anonymous/lambda class suffixes for better readability
                val matcher = CLASS_SUFFIX_PATTERN.matcher(classPath)
                if (matcher.find()) {
                    // Strips trailing numeric suffixes, e.g. "Foo$1$2" becomes "Foo".
                    classPath = matcher.replaceAll("")
                }

                // Handle Android's tag length restriction for pre-O devices
                if (classPath.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Before API 26, Android log tags are limited to 23 characters.
                    classPath = classPath.substring(0, 23)
                }

                // Apply the tag to all active logging trees
                for (tree in ErrorReporter.trees) {
                    // Every tree gets the same tag before the message is delegated.
                    tree.tag.set(classPath)
                }

                return
            }
        }
        // Reached only when every frame belongs to a logger class.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Log debug messages with automatically determined tag
     */
    override fun debug(message: String?, vararg args: Any?) {
        // The tag must be set before delegating so this entry carries it.
        findCallerTag()
        ErrorReporter.instance.debug(message, *args)
    }

    /**
     * Log error with exception and automatically determined tag
     */
    override fun error(e: Throwable?, message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.error(e, message, *args)
    }

    /**
     * Record non-fatal exceptions with automatically determined tag
     */
    override fun warnException(e: Exception?, message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.warnException(e, message, *args)
    }

    /**
     * Log informational messages with automatically determined tag
     */
    override fun info(message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.info(message, *args)
    }

    /**
     * Log throwable with automatically determined tag
     */
    override fun logThrowable(e: Throwable?, message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.logThrowable(e, message, *args)
    }

    /**
     * Log verbose messages with automatically determined tag
     */
    override fun verbose(message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.verbose(message, *args)
    }

    /**
     * Log exception with automatically determined tag
     */
    override fun logException(e: Exception?, message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.logException(e, message, *args)
    }

    /**
     * Log warnings with automatically determined tag
     */
    override fun warn(message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.warn(message, *args)
    }

    /**
     * Log "what a terrible failure" messages with automatically determined tag
     */
    override fun wtf(message: String?, vararg args: Any?) {
        findCallerTag()
        ErrorReporter.instance.wtf(message, *args)
    }
}
