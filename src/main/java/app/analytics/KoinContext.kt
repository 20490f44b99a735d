/*
 * Holds shared helpers and callback adapters. KoinContext implements several callback interfaces
 * with short bodies, and its companion holds preset instances along with stateless utilities. The
 * utilities find a Koin scope for an Android component, read required Cursor columns through
 * nullable readers, and copy collections into arrays while allowing for size changes during
 * iteration. They also build SimpleDateFormat patterns from style numbers and run filter and
 * reduce passes that invoke a callback through a Resolver. The helpers share no mutable state: the
 * required-column readers rely on the nullable readers, and the two array copiers use the same
 * growth rule.
 */
package app.analytics

import android.content.ComponentCallbacks
import android.database.Cursor
import app.scope.ScopeProvider
import com.google.android.gms.internal.ads.Q99QQ9q
import com.google.android.gms.internal.ads.QQ99qQ9Q9qqqQ
import com.google.android.gms.internal.ads.QQQQ9qQ99q
import com.google.android.gms.internal.ads.qQQ999qQ9qQ
import com.google.android.gms.internal.ads.qQQ99q9QqQqqQ
import com.google.android.gms.internal.ads.qq9Qq99
import com.google.android.gms.internal.ads.uh
import com.google.android.gms.internal.measurement.Q9q9Qqq9QQq9_2
import com.google.android.gms.internal.measurement.Q9q9_2
import com.google.android.gms.internal.measurement.QQQQQ9q9Q_2
import com.google.android.gms.internal.measurement.q999qQQ9q99_2
import com.google.android.gms.internal.measurement.q9
import com.google.android.gms.internal.measurement.q9q9Qqq_2
import com.google.android.gms.internal.measurement.qQ999qQq9_2
import com.google.android.gms.internal.measurement.qqQQqqQQ99_2
import com.google.android.gms.internal.measurement.qqqQQqQqq9qqQ_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import component.KoinOwner
import component.ScopeOwner
import di.ModuleDsl
import app.logging.ErrorReporter
import script.Resolver
import org.koin.core.scope.Scope as Scope2
import sharedpkg.MailMessage
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale

class KoinContext : Component, QQ99qQ9Q9qqqQ, Continuation<Any?, Any?>, qQQ99q9QqQqqQ {

    /**
     * Reports only whether the task succeeded, as a boxed Boolean; the task's result value is
     * dropped.
     */
    override fun then(task: Task<Any?>): Any? {
        return task.isSuccessful
    }

    override fun qQqq99qq(o: Any?, callback: com.google.android.gms.internal.ads.qQqq99qq_2?) {
        o as uh?
    }

    override fun getConfig(): Any? {
        val flags = FlagRegistry.flags
        return (q9q9Qqq_2.qq99.QQ9Q9q.zza() as Q9q9Qqq9QQq9_2).zzb()
    }

    override fun zza_3(o: Any?) {
        (o as Q99QQ9q).zzc()
    }

    /**
     * INSTANCE, DEFAULT, SHARED and COMMON are four separate KoinContext objects, so an identity
     * check between any two of them is false.
     */
    companion object {
        @JvmField
        val INSTANCE = KoinContext()
        @JvmField
        val ADS_CALLBACK: QQQQ9qQ99q = QQQQ9qQ99q(0)
        @JvmField
        val DEFAULT = KoinContext()
        @JvmField
        val ADS_LISTENER: qQQ999qQ9qQ = qQQ999qQ9qQ(4)
        @JvmField
        val ADS_ACTION: qq9Qq99 = qq9Qq99(6)
        @JvmField
        val SHARED = KoinContext()
        /**
         * A zero-length array has no slots to change, so one instance can be handed out wherever
         * an empty byte array is needed.
         */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
        @JvmField
        val COMMON = KoinContext()
        /**
         * toObjectArray returns this shared instance for empty input, so callers must not rely on
         * getting a fresh array.
         */
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Picks a scope in priority order, and the first match wins when a component implements
         * more than one type. ScopeProvider and ScopeOwner use their own scope, and KoinOwner uses
         * its Koin root scope. Anything else falls back to the root scope of
         * NetHelper.callbackHolder and throws IllegalStateException when that holder is null.
         */
        @JvmStatic
        fun ComponentCallbacks.getKoinScope(): Scope2 {
            return when (this) {
                is ScopeProvider -> this.scope
                is ScopeOwner -> this.scope
                is KoinOwner -> this.getKoin().registry.rootScope
                else -> {
                    val koin = NetHelper.callbackHolder
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    koin.registry.rootScope
                }
            }
        }

        /**
         * Keeps input order and drops each string that MailMessage.parse rejects, logging it as a
         * warning, so the result can be shorter than the input.
         */
        @JvmStatic
        fun parseMessageRefs(list: ArrayList<String>): ArrayList<MailMessage> {
            val arrayList = ArrayList<MailMessage>(list.size)
            for (s in list) {
                val reference = MailMessage.parse(s)
                if (reference != null) {
                    arrayList.add(reference)
                    continue
                }
                ErrorReporter.warn("Invalid message reference: %s", s)
            }
            return arrayList
        }

        /**
         * Sizes a fresh array from collection.size and then trims or grows it if iteration yields
         * fewer or more elements than reported. A reported size of zero, or a non-zero size with
         * an empty iterator, returns EMPTY_OBJECTS.
         */
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?> = EMPTY_OBJECTS
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        // next counts the elements stored once this step finishes.
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // The collection yielded more elements than it reported, so grow by about half
                            var newSize = (next * 3 + 1) ushr 1
                            // Example: next = 4 gives (13 ushr 1) = 6. If the tripling wraps so
                            // far that the new size is not above next, the size is capped at
                            // Int.MAX_VALUE - 2, and an array already that large throws
                            // OutOfMemoryError.
                            if (newSize <= next) {
                                newSize = Int.MAX_VALUE - 2
                                if (next >= Int.MAX_VALUE - 2) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements arrived than reported. For example, size 5 with 3
                            // yielded returns a length-3 copy.
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
            }
            return result
        }

        /**
         * Maps the date style (i) and time style (i2), each 0 to 3, to patterns joined by a space,
         * from longest (0) to shortest (3). Any other value throws IllegalArgumentException.
         * Example: (2, 3) gives "MMM d, yyyy h:mm a". Time styles 0 and 1 give the same pattern.
         * Locale.US fixes month names, day names and the AM/PM marker whatever the device locale
         * is.
         */
        @JvmStatic
        fun getDateTimePattern(i: Int, i2: Int): SimpleDateFormat {
            val builder = StringBuilder()
            val datePattern: String
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            throw IllegalArgumentException("Unknown DateFormat style: $i")
                        }
                        datePattern = "M/d/yy"
                    } else {
                        datePattern = "MMM d, yyyy"
                    }
                } else {
                    datePattern = "MMMM d, yyyy"
                }
            } else {
                datePattern = "EEEE, MMMM d, yyyy"
            }
            builder.append(datePattern).append(" ")
            val timePattern: String
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 != 3) {
                            throw IllegalArgumentException("Unknown DateFormat style: $i2")
                        }
                        timePattern = "h:mm a"
                    } else {
                        timePattern = "h:mm:ss a"
                    }
                } else {
                    timePattern = "h:mm:ss a z"
                }
            } else {
                timePattern = "h:mm:ss a z"
            }
            return SimpleDateFormat(builder.append(timePattern).toString(), Locale.US)
        }

        /**
         * Requires the column to hold a value and turns a NULL into IllegalStateException rather
         * than a default count.
         */
        @JvmStatic
        fun getSendAttemptCount(cursor: Cursor): Int {
            val nullableInt = cursor.getNullableInt("number_of_send_attempts")
            if (nullableInt == null) {
                throw IllegalStateException("Column number_of_send_attempts must not be null")
            }
            return nullableInt
        }

        /**
         * Checks isNull before reading, so SQL NULL comes back as null instead of whatever getInt
         * yields for a NULL cell.
         */
        @JvmStatic
        fun Cursor.getNullableInt(column: String): Int? {
            val columnIndex = getColumnIndex(column)
            return if (isNull(columnIndex)) {
                null
            } else {
                getInt(columnIndex)
            }
        }

        /**
         * Follows the same NULL check as the Int and String readers, but the cursor is passed as a
         * parameter rather than used as a receiver.
         */
        @JvmStatic
        fun getNullableLong(cursor: Cursor, column: String): Long? {
            val columnIndex = cursor.getColumnIndex(column)
            return if (cursor.isNull(columnIndex)) {
                null
            } else {
                cursor.getLong(columnIndex)
            }
        }

        @JvmStatic
        fun Cursor.getNullableString(column: String): String? {
            val columnIndex = getColumnIndex(column)
            return if (isNull(columnIndex)) {
                null
            } else {
                getString(columnIndex)
            }
        }

        /**
         * Visits positions 0 through count - 1 and collects the mapper results in that order.
         * Afterwards the cursor stays on the last row. The mapper gets the same cursor object each
         * time, so it must copy values out rather than keep the cursor.
         */
        @JvmStatic
        fun <T> Cursor.mapCursorRows(mapper: (Cursor) -> T): ArrayList<T> {
            val count = getCount()
            val arrayList = ArrayList<T>(count)
            for (i in 0 until count) {
                moveToPosition(i)
                val invoke = mapper.invoke(this)
                arrayList.add(invoke)
            }
            return arrayList
        }

        /**
         * Runs the declaration block against a new ModuleDsl built with false, then returns that
         * same module.
         */
        @JvmStatic
        fun createModule(moduleDeclaration: (ModuleDsl) -> Unit): ModuleDsl {
            val module = ModuleDsl(false)
            moduleDeclaration.invoke(module)
            return module
        }

        /**
         * Required column: a NULL send_state throws instead of yielding an empty string.
         */
        @JvmStatic
        fun getSendState(cursor: Cursor): String {
            val nullableString = cursor.getNullableString("send_state")
            if (nullableString == null) {
                throw IllegalStateException("Column send_state must not be null")
            }
            return nullableString
        }

        /**
         * Required column: a NULL error_timestamp throws instead of defaulting to zero.
         */
        @JvmStatic
        fun getErrorTimestamp(cursor: Cursor): Long {
            val nullableLong = getNullableLong(cursor, "error_timestamp")
            if (nullableLong == null) {
                throw IllegalStateException("Column error_timestamp must not be null")
            }
            return nullableLong
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var tmp: Array<Any?>
                    if (size <= array.size) {
                        tmp = array
                    } else {
                        // Reflection keeps the runtime element type of the caller's array, so a
                        // String array argument yields a String array.
                        tmp = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        tmp[i] = iterator.next()
                        if (next >= tmp.size) {
                            if (!iterator.hasNext()) {
                                return tmp
                            }
                            // The collection yielded more elements than it reported, so grow by about half
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = Int.MAX_VALUE - 2
                                if (next >= Int.MAX_VALUE - 2) {
                                    throw OutOfMemoryError()
                                }
                            }
                            tmp = tmp.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // Example: 2 elements in a length-5 array set index 2 to null. Slots 3
                            // and 4 keep their old contents.
                            if (tmp === array) {
                                array[next] = null
                                return array
                            }
                            // The allocated array was sized from a count larger than what the
                            // iterator produced, so it is trimmed to the elements actually stored.
                            return tmp.copyOf(next)
                        }
                        i = next
                    }
                }
                // Reached when size was non-zero but the iterator gave nothing, which is treated
                // like an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Maps each MailMessage through toRaw in order, so the result has the same size as the
         * input.
         */
        @JvmStatic
        fun toRawList(list: List<MailMessage>): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>(list.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().toRaw())
            }
            return arrayList
        }

        /**
         * Zero gives a new empty array rather than the shared EMPTY_OBJECTS, and a negative
         * capacity throws.
         */
        @JvmStatic
        fun newObjectArray(i: Int): Array<Any?> {
            if (i >= 0) {
                return arrayOfNulls<Any>(i)
            }
            throw IllegalArgumentException("capacity must be non-negative.")
        }

        /**
         * Shifts 0 through 6 up by one (3 becomes 4), and any value outside that range becomes 0.
         */
        @JvmStatic
        fun toOneBased(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

        /**
         * For each index from the iterator where Q9q9 holds, invokes streamId with the element,
         * the index as a double, and the source. Each kept result is stored under its index in a
         * new container.
         */
        @JvmStatic
        fun filterMeasurementMap(array: q9, resolver: Resolver, streamId: Q9q9_2, configId: Boolean?, scheduleId: Boolean?): q9 {
            val result = q9()
            val iterator = array.qQ999qQq9()
            while (iterator.hasNext()) {
                val index = iterator.next() as Int
                if (array.Q9q9(index)) {
                    val value = streamId.qQqq99qq(
                        resolver,
                        Arrays.asList<QQQQQ9q9Q_2>(array.qQQqq9qqqqQQ9(index), qqQQqqQQ99_2(index.toDouble()), array)
                    )
                    // A result equal to the stop value ends the filtering early
                    if (value.zzg() == configId) {
                        return result
                    }
                    // With scheduleId null, every result that does not stop the pass is kept.
                    // Example: configId false and scheduleId true stop on the first false result
                    // and keep each true one.
                    if (scheduleId != null && value.zzg() != scheduleId) {
                        continue
                    }
                    result.qqQQQ9(index, value)
                }
            }
            return result
        }

        /**
         * args[0] must resolve to the callback type. An optional args[1] becomes the starting
         * accumulator, and it is rejected if it resolves to the failure type. Without it, the
         * first visited element seeds the accumulator, and a zero length throws first. The
         * callback gets (accumulator, element, index, source), and a failure-typed result aborts
         * the pass. Slots where Q9q9 is false are skipped.
         */
        @JvmStatic
        fun reduceArray(array: q9, resolver: Resolver, args: ArrayList<QQQQQ9q9Q_2>, measurementId: Boolean): QQQQQ9q9Q_2? {
            q999qQQ9q99_2.qqQQqqQQ99(args, 1, "reduce")
            q999qQQ9q99_2.qQ999qQq9(args, 2, "reduce")
            val resolved = resolver.resolve(args[0])
            if (resolved !is qQ999qQq9_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var accumulator: QQQQQ9q9Q_2?
            if (args.size == 2) {
                accumulator = resolver.resolve(args[1])
                if (accumulator is qqqQQqQqq9qqQ_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                if (array.q9() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                accumulator = null
            }
            val length = array.q9()
            // Walks forwards when measurementId is set, backwards otherwise
            var index = if (measurementId) 0 else length - 1
            val end = if (measurementId) length - 1 else 0
            var step = -1
            if (measurementId) {
                step = 1
            }
            if (accumulator == null) {
                accumulator = array.qQQqq9qqqqQQ9(index)
                index += step
            }
            // Example: length 3 walking forward with no initial value seeds from index 0 and then
            // visits 1 and 2. The product (end - index) * step turns negative once index passes
            // end in either direction.
            while ((end - index) * step >= 0) {
                if (array.Q9q9(index)) {
                    accumulator = resolved.qQqq99qq(
                        resolver,
                        Arrays.asList<QQQQQ9q9Q_2?>(accumulator, array.qQQqq9qqqqQQ9(index), qqQQqqQQ99_2(index.toDouble()), array)
                    )
                    if (accumulator is qqqQQqQqq9qqQ_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += step
            }
            return accumulator
        }

        /**
         * Starts at "$". Kinds 1 and 2 append "[index]", kinds 3 to 5 append "." and the name when
         * it is non-null, and other kinds add nothing. Example: kinds [1, 3], indexes [0, _] and
         * names [_, "id"] give "$[0].id".
         */
        @JvmStatic
        fun buildJsonPath(count: Int, kinds: IntArray, names: Array<String?>, indexes: IntArray): String {
            val builder = StringBuilder("\$")
            for (i in 0 until count) {
                val kind = kinds[i]
                if (kind != 1 && kind != 2) {
                    if (kind == 3 || kind == 4 || kind == 5) {
                        builder.append('.')
                        val name = names[i]
                        if (name != null) {
                            builder.append(name)
                        }
                    }
                } else {
                    builder.append('[')
                    builder.append(indexes[i])
                    builder.append(']')
                }
            }
            return builder.toString()
        }

        /**
         * Clears from i inclusive up to i2 exclusive, and does nothing when i is not below i2.
         */
        @JvmStatic
        fun fillNull(i: Int, i2: Int, array: Array<Any?>) {
            for (index in i until i2) {
                array[index] = null
            }
        }
    }
}
