/*
 * Adapts several interfaces onto shared helpers: a task continuation that turns a finished Task
 * into a Bundle or an IOException, logger and flag hooks that delegate elsewhere, and a
 * constructor that produces empty concurrent maps. The companion maps SystemLabel values to and
 * from lowercase names, copies a proto keyset into a keyset-handle builder, and wraps Function0
 * initializers in Kotlin Lazy instances. Its logging calls stay silent until debugLogging is set
 * to true. Companion fields are initialized from top to bottom, so both instances exist before
 * Preloader(0) runs.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import app.core.Log2
import app.error.ApiException
import app.error.StringUtils
import app.util.functions.Function0
import com.google.android.gms.internal.firebase_auth_api.QQQ9Qq9QqQq9_2
import com.google.android.gms.internal.firebase_auth_api.q9Q9Qq_2
import com.google.android.gms.internal.firebase_auth_api.qQq9qQ9q9qQ_2
import com.google.android.gms.internal.firebase_auth_api.qQQqqQ99Q9Q_2
import com.google.android.gms.internal.firebase_auth_api.q99Q99qqq9_2
import com.google.android.gms.internal.firebase_auth_api.qqQ9q9qQ_2
import com.google.android.gms.internal.firebase_auth_api.qqQ9qq999qQq_2
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.flow.MutableStateFlow
import net.jalvovia.FeatureFlags
import net.jalvovia.SystemLabel
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class PrilaRenHelper : Component, StringUtils.Logger, Continuation<Any?, Any?>, ObjectConstructor<Any> {

    /**
     * Narrows the zza().zzh() result to Int with toInt().
     */
    override fun readFlag(): Any {
        val module = FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zzh().toInt()
    }

    /**
     * Success returns the result cast to Bundle, so a non-Bundle result throws ClassCastException;
     * failure always ends in an IOException with message SERVICE_NOT_AVAILABLE and the task's
     * exception as its cause.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return task.result as Bundle?
        }
        // Level 3 is Log.DEBUG; the capacity length + 22 fits the 22-character prefix plus the
        // exception text, which reads "null" when the task has no exception.
        if (Log.isLoggable("Rpc", 3)) {
            val exception = task.exception
            val s = "$exception"
            val length = s.length
            val sb = StringBuilder(length + 22)
            sb.append("Error making request: ")
            sb.append(s)
            Log.d("Rpc", sb.toString())
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    companion object {
        /**
         * Gates every logging helper below; while it is false, which is its default, they log
         * nothing.
         */
        @JvmField
        var debugLogging: Boolean = false
        @JvmField
        val PRIMARY_INSTANCE = PrilaRenHelper()
        @JvmField
        val SECONDARY_INSTANCE = PrilaRenHelper()

        init {
            Preloader(0)
        }

        @JvmField
        val NONE_STATE = SegmentTypes.SegmentState("NONE", 0)
        @JvmField
        val PENDING_STATE = SegmentTypes.SegmentState("PENDING", 0)

        @JvmStatic
        fun folderToName(folder: SystemLabel): String {
            // Maps by ordinal, so it agrees with folderFromName only while SystemLabel declares
            // its constants in the order listed here.
            return when (folder.ordinal) {
                0 -> "regular"
                1 -> "inbox"
                2 -> "outbox"
                3 -> "drafts"
                4 -> "sent"
                5 -> "trash"
                6 -> "spam"
                7 -> "archive"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun folderFromName(name: String): SystemLabel {
            // Inverse of folderToName; an unknown name throws AssertionError, an Error that catch
            // (e: Exception) does not intercept.
            return when (name) {
                "regular" -> SystemLabel.REGULAR
                "inbox" -> SystemLabel.INBOX
                "outbox" -> SystemLabel.OUTBOX
                "sent" -> SystemLabel.SENT
                "drafts" -> SystemLabel.DRAFTS
                "trash" -> SystemLabel.TRASH
                "spam" -> SystemLabel.SPAM
                "archive" -> SystemLabel.ARCHIVE
                else -> throw AssertionError("Unknown folder type: $name")
            }
        }

        @JvmStatic
        fun buildKeysetHandle(protoKeyset: qQq9qQ9q9qQ_2): qqQ9q9qQ_2 {
            // A null entry list on the builder marks it as already built, so every setter step
            // checks the list first and fails with IllegalStateException.
            val keysetHandleBuilder = qqQ9qq999qQq_2()
            val annotations = protoKeyset.QQ99qQ9Q9Qqq as QQQ9Qq9QqQq9_2
            if ((keysetHandleBuilder.QQ9Q9q as ArrayList<*>?) == null) {
                throw IllegalStateException("setAnnotations cannot be called after build()")
            }
            keysetHandleBuilder.qq99 = annotations
            // Flattens each key list in the map's values, so every key becomes one builder entry
            // carrying its status, its QQ99qQ9Q9Qqq field and its key data.
            for (key in (protoKeyset.qQqq99qq as ConcurrentMap<*, *>).values) {
                for (protoKey in key as List<qQQqqQ99Q9Q_2>) {
                    // Status comes from q9 minus 2: q9 values 3, 4 and 5 pick the three branches
                    // in order (q9 = 4 gives 2, the second branch), and any other value throws.
                    val status: q99Q99qqq9_2 = when (protoKey.q9 - 2) {
                        1 -> q99Q99qqq9_2.QQQq
                        2 -> q99Q99qqq9_2.Qq9QQ9QqQQ9Q
                        3 -> q99Q99qqq9_2.QQ99qQ9Q9Qqq
                        else -> throw IllegalStateException("Unknown key status")
                    }
                    val keyData = protoKey.Q9q9qq9.qqqQQqQqq9qqQ()
                    val entries = keysetHandleBuilder.QQ9Q9q as ArrayList<Any?>?
                        ?: throw IllegalStateException("addEntry cannot be called after build()")
                    entries.add(
                        q9Q9Qq_2(
                            status,
                            protoKey.QQ99qQ9Q9Qqq,
                            keyData
                        )
                    )
                }
            }
            // QQQQ9Q is set only when the keyset has a primary key; otherwise the builder's field
            // is left untouched.
            val primaryKey = protoKeyset.QQQq as qQQqqQ99Q9Q_2?
            primaryKey?.let {
                val primaryKeyId = it.QQ99qQ9Q9Qqq
                if ((keysetHandleBuilder.QQ9Q9q as ArrayList<*>?) == null) {
                    throw IllegalStateException("setPrimaryKeyId cannot be called after build()")
                }
                keysetHandleBuilder.QQQQ9Q = primaryKeyId
            }
            // The checked GeneralSecurityException from the final build is rethrown as an
            // unchecked IllegalStateException.
            return try {
                keysetHandleBuilder.QQQq()
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException(e)
            }
        }

        @JvmStatic
        fun createLazy(initializer: Function0<Any?>): Lazy<Any?> {
            // Kotlin's default lazy is synchronized, so this matches createLazyByMode with
            // SYNCHRONIZED.
            return lazy(initializer::invoke)
        }

        @JvmStatic
        fun createLazyByMode(mode: LazyThreadSafetyMode, initializer: Function0<Any?>): Lazy<Any?> {
            // Depends on LazyThreadSafetyMode declaration order: 0 synchronized, 1 publication, 2 unsafe.
            return when (mode.ordinal) {
                0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer::invoke)
                1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer::invoke)
                2 -> lazy(LazyThreadSafetyMode.NONE, initializer::invoke)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Each call creates a new flow whose initial value is obj.
         */
        @JvmStatic
        fun wrapNullable(obj: Any?): MutableStateFlow<Any?> {
            // The state flow keeps null as its NULL sentinel, so it never holds null itself.
            return MutableStateFlow(obj)
        }

        @JvmStatic
        fun logErrorTagged(tag: String, message: String) {
            if (debugLogging) {
                // The tagged form prefixes the message with "[tag] ", so tag "net" and message
                // "timeout" log "[net] timeout".
                Log.e("OxAdSdk", "[$tag] $message")
            }
        }

        @JvmStatic
        fun logError(message: String) {
            if (debugLogging) {
                Log.e("OxAdSdk", message)
            }
        }

        @JvmStatic
        fun logDebugTagged(tag: String, message: String) {
            if (debugLogging) {
                Log.d("OxAdSdk", "[$tag] $message")
            }
        }

        @JvmStatic
        fun logDebug(message: String) {
            if (debugLogging) {
                Log.d("OxAdSdk", message)
            }
        }

        @JvmStatic
        fun logGdprWarning(message: String) {
            if (debugLogging) {
                // The caller's message becomes the bracketed prefix, followed by fixed warning
                // text.
                Log.w("OxAdSdk", "[$message] Checking gdpr subject before consent initialized")
            }
        }
    }

    override fun log(message: String, vararg args: Any?) {
        // Forwards with a null marker, so both logging entry points end in Log2.logThrowable.
        logWithMarker(null, message, *args)
    }

    override fun logWithMarker(marker: ApiException?, message: String, vararg args: Any?) {
        Log2.logThrowable(marker, message, *args)
    }

    override fun isEnabled(): Boolean {
        // Delegates to FeatureFlags.isEnabled() and keeps no state of its own.
        return FeatureFlags.isEnabled()
    }

    override fun construct(): Any {
        // Returns a new empty map on each call, so constructed objects never share state.
        return ConcurrentHashMap<Any, Any>()
    }
}
