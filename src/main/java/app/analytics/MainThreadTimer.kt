/*
 * Holds a timer component whose lifecycle and list callbacks do nothing, plus static helpers in
 * its companion. readFlag returns a value read from the measurement flags. splitWords reads tokens
 * from a buffer while moving a shared cursor forward. convertDurationSaturated packs a duration
 * into one Long, using its lowest bit to record which unit was used.
 */
package app.analytics

import android.os.Looper
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import java.util.ArrayList
import java.util.BitSet

class MainThreadTimer() : Component, qQ9qQqQQQQQq.Qq9QQ9QqQQ9Q_2 {

    constructor(i: Int) : this()

    override fun readFlag(): Any {
        FlagRegistry.flags
        // Reads FlagRegistry.flags first, then returns the zzp() value.
        return Q9Qqq9qQQ9_2.qq99.zza().zzp()
    }

    override fun Q9q9qq9() {}

    override fun QQ99qQ9Q9Qqq(list: ArrayList<Any?>?) {

    }

    override fun start() {

    }

    override fun stop() {

    }

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var lastTimeMillis: Long = 0L

        @JvmField
        var instance: MainThreadTimer? = null

        /**
         * Built once, when the companion is initialised.
         */
        @JvmField
        val defaultInstance = MainThreadTimer()

        // Reads a token up to the next delimiter, folding each run of whitespace into one space
        @JvmStatic
        fun splitWords(buffer: qQ99.Q9qq9Q_2, cursor: qQ99Q9Q9.QQQq_2, allowedDelimiters: BitSet): String {
            val builder = StringBuilder()
            var whitespace = false
            while (!cursor.qQqq99qq()) {
                val current = buffer.QQ9Q9q[cursor.QQQq]
                // The delimiter itself is not consumed, so the cursor is left pointing at it for
                // the caller.
                if (allowedDelimiters.get(current.code)) break
                val upperBound = cursor.qQqq99qq
                if (isWhitespace(current)) {
                    var pos = cursor.QQQq
                    var newPos = pos
                    while (pos < upperBound && isWhitespace(buffer.QQ9Q9q[pos])) {
                        newPos++
                        pos++
                    }
                    cursor.QQQq(newPos)
                    whitespace = true
                    continue
                }
                // A space goes in only between words, so leading and trailing whitespace is
                // dropped. With ';' as the delimiter, "  foo   bar;x" yields "foo bar".
                if (whitespace && builder.length > 0) {
                    builder.append(' ')
                }
                var pos = cursor.QQQq
                var newPos = pos
                while (pos < upperBound) {
                    val c = buffer.QQ9Q9q[pos]
                    if (allowedDelimiters.get(c.code) || isWhitespace(c)) break
                    newPos++
                    builder.append(c)
                    pos++
                }
                cursor.QQQq(newPos)
                whitespace = false
            }
            return builder.toString()
        }

        // Encodes the value as nanoseconds (shifted left) when it fits, else as saturated milliseconds with the low bit set
        @JvmStatic
        fun convertDurationSaturated(
            downTime: Long,
            unit: Q9qQq9QQQq9Q.Qq9QQ9QqQQ9Q_2,
        ): Long {
            val sourceUnit = Q9qQq9QQQq9Q.Qq9QQ9QqQQ9Q_2.NANOSECONDS
            val maxInUnit = unit.QQ9Q9q.convert(4611686018426999999L, sourceUnit.QQ9Q9q)
            // In range, the value becomes nanoseconds shifted left, leaving the low bit 0. For
            // example, 5 seconds becomes 5,000,000,000 ns and then 10,000,000,000.
            if (downTime in -maxInUnit..maxInUnit) {
                val bits = sourceUnit.QQ9Q9q.convert(downTime, unit.QQ9Q9q) shl 1
                Q9qQq9QQQq9Q.qQqq99qq_2.QQQQ9Q
                Q9qQq9QQQq9Q.QQQq_2.qQqq99qq
                return bits
            }
            val targetUnit = Q9qQq9QQQq9Q.Qq9QQ9QqQQ9Q_2.MILLISECONDS
            // Out of range, the value becomes milliseconds clamped to ±(2^62-1), so the shift
            // cannot overflow, and 1 is added so the low bit marks the milliseconds form.
            val bits = (targetUnit.QQ9Q9q.convert(downTime, unit.QQ9Q9q)
                .coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1L
            Q9qQq9QQQq9Q.qQqq99qq_2.QQQQ9Q
            Q9qQq9QQQq9Q.QQQq_2.qQqq99qq
            return bits
        }

        @JvmStatic
        fun isWhitespace(char: Char): Boolean {
            return char == ' ' || char == '\t' || char == '\r' || char == '\n'
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread with no Looper gets null from myLooper, so the check returns false there.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
