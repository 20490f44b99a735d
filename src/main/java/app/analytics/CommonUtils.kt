/*
 * Static helpers called from Java through @JvmStatic: converting nullable account entries into
 * UserInfo lists, C-style byte escaping, argument and index checks, progression and min/max
 * arithmetic, coroutine context helpers and instance keys. An instance also serves as a
 * ValueSupplier and as a ComponentFactory that hands its container to the analytics registrar. The
 * class holds no fields, so both companion instances behave alike and the helpers need no call
 * order.
 */
package app.analytics

import android.os.Bundle
import android.text.TextUtils
import app.auth.model.UserInfo
import com.google.android.gms.internal.measurement.q99q99q9qqq_2
import com.google.android.gms.internal.measurement.qq99Qq_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import app.analytics.Component
import componentRegistry.ComponentFactory
import flowcontext.ContextContinuation
import naming.ClassNames
import qualifiers.Qualifier
import reflection.ClassRef
import textutil.TextConcat
import threadcontext.ThreadContexts
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class CommonUtils : ValueSupplier, ComponentFactory {

    companion object {
        @JvmField
        val INSTANCE = CommonUtils()
        @JvmField
        val SECOND_INSTANCE = CommonUtils()

        @JvmStatic
        fun convertUserInfos(list: List<com.google.android.gms.internal.firebase_auth_api.QQQq_2?>?): ArrayList<UserInfo> {
            // Null and empty input both give a new empty mutable list, never null.
            if (list == null || list.isEmpty()) {
                return ArrayList()
            }
            val result = ArrayList<UserInfo>()
            for (entry in list) {
                // Entries without an id are skipped.
                val info: UserInfo? = if (entry == null || TextUtils.isEmpty(entry.QQ9Q9q)) {
                    null
                } else {
                    val primary = entry.qq99
                    val secondary = entry.QQQQ9Q
                    val timestamp = entry.qqQQqQq9Q
                    val id = entry.QQ9Q9q
                    com.google.android.gms.common.internal.QQQQQ9q9Q_2.Q9q9qq9(id)
                    // The constructor takes the timestamp first, then primary, secondary and id;
                    // keep this order if UserInfo changes.
                    UserInfo(timestamp, primary, secondary, id)
                }
                if (info != null) {
                    result.add(info)
                }
            }
            return result
        }

        // Escapes the bytes like a C string literal; other non-printable bytes become three-digit octal escapes.
        @JvmStatic
        fun escapeBytes(bytes: com.google.android.gms.internal.measurement.Qq99999q99q9_2): String {
            val builder = StringBuilder(bytes.q9())
            for (i in 0 until bytes.q9()) {
                val b = bytes.Qq9QQ9QqQQ9Q(i)
                when (b.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Bytes are signed, so values 128 to 255 arrive negative, fail this range
                        // test and land in the octal branch.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The three octal digits come from bits 7-6, 5-3 and 2-0; masking the
                            // top digit with 3 drops sign-extension bits, so byte -1 prints \377
                            // and byte 0 prints \000.
                            builder.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun checkToIndex(fromIndex: Int, toIndex: Int) {
            // Equal indices pass; only a fromIndex larger than toIndex throws.
            if (fromIndex > toIndex) {
                throw IndexOutOfBoundsException(TextConcat.concat("toIndex (", fromIndex, ") is greater than size (", toIndex, ")."))
            }
        }

        @JvmStatic
        fun putEnum(bundle: Bundle, key: String?, value: Enum<*>) {
            // Stores the constant's name, not its ordinal, so a reader maps it back with valueOf
            // on the same enum.
            bundle.putString(key, value.name)
        }

        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // The identity check makes two nulls equal before the ordering below puts null ahead
            // of any value.
            if (first === second) return 0
            if (first == null) return -1
            if (second == null) return 1
            return first.compareTo(second)
        }

        @JvmStatic
        fun equalsNullable(s: String?, obj: Any?): Boolean {
            // Two nulls are equal, and a String never equals an object of another type.
            return s == obj
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, template: String?, vararg args: Any?) {
            if (!expression) {
                // The message is formatted only on failure, so passing checks pay no formatting
                // cost.
                val message = MessageFormatter.formatMessage(template, *args)
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        // Last element reached when stepping from start towards end with the given step.
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                var i = start
                if (i >= end) return end
                // Both remainders are shifted into 0 until step so negative inputs work; their
                // difference is how far end overshoots the last reachable value. Start 0, end 10,
                // step 3: residues 1 and 0, so 10 minus 1 gives 9.
                var rem = (end % step)
                var rem2 = (if (rem < 0) rem + step else rem)
                var rem3 = (i % step)
                var rem4 = (if (rem3 < 0) rem3 + step else rem3)
                var sub = rem2 - rem4
                return end - ((if (sub < 0) sub + step else sub) % step)
            } else if (step < 0) {
                var i2 = start
                // For a negative step the same residue arithmetic runs on the magnitude, moving up
                // from end: start 10, end 0, step -3 gives 0 plus 1, from the sequence 10, 7, 4,
                // 1.
                if (i2 <= end) return end
                var i3 = -step
                var rem5 = (i2 % i3)
                var rem6 = (if (rem5 < 0) rem5 + i3 else rem5)
                var rem7 = (end % i3)
                var rem8 = (if (rem7 < 0) rem7 + i3 else rem7)
                var sub2 = rem6 - rem8
                return end + ((if (sub2 < 0) sub2 + i3 else sub2) % i3)
            } else {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        @JvmStatic
        suspend fun yieldCooperatively(): Any? {
            kotlinx.coroutines.yield()
            // Unit is returned explicitly so callers reading the Any? result get a non-null value.
            return kotlin.Unit
        }

        @JvmStatic
        fun minOf(value: Float, vararg others: Float): Float {
            var min = value
            for (other in others) {
                // kotlin.math.min returns NaN if either argument is NaN, so one NaN anywhere makes
                // the result NaN.
                min = kotlin.math.min(min, other)
            }
            return min
        }

        @JvmStatic
        fun createInstanceKey(clazz: ClassRef, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
            var value = qualifier?.value
            if (value == null) {
                value = ""
            }
            // A null qualifier or null value leaves the middle segment empty.
            return "${ClassNames.fullName(clazz)}:$value:$scopeQualifier"
        }

        // Maps a zero-based ordinal to its one-based value; 1 when out of range.
        @JvmStatic
        fun findMatchingValue(ordinal: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (index in 0 until 6) {
                val candidate = values[index]
                // Ordinal 2 matches candidate 3; ordinals outside 0 to 5 fall through to 1, the
                // same result as ordinal 0.
                if ((candidate - 1) == ordinal) {
                    return candidate
                }
            }
            return 1
        }

        @JvmStatic
        fun maxOf(value: Float, vararg others: Float): Float {
            var max = value
            for (other in others) {
                max = kotlin.math.max(max, other)
            }
            return max
        }

        // Runs the block in the current frame with the context's thread state installed, restoring it afterwards.
        @JvmStatic
        fun invokeWithContext(context: CoroutineContext, value: Any?, threadState: Any?, block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
            val oldState = ThreadContexts.update(context, threadState)
            return try {
                // The block receives the caller's continuation wrapped with this context rather
                // than the bare continuation.
                val frame = ContextContinuation(continuation, context)
                block.invoke(value, frame)
            } finally {
                // Runs in finally so the previous thread state returns even when the block throws.
                ThreadContexts.restore(context, oldState)
            }
        }

        @JvmStatic
        fun arrayIterator(array: Array<Any>): Iterator<Any?> {
            return array.iterator()
        }
    }

    override fun get(): Any? {
        val flags = FlagRegistry.flags
        // The cast throws ClassCastException if zza() returns an object of another type.
        return (qq99Qq_2.qq99.QQ9Q9q.zza() as q99q99q9qqq_2).zza()
    }

    override fun createComponent(container: Component): Any? {
        // Passes the container straight to the registrar's component lambda.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
}
