/*
 * Holds string helpers for null-check errors, stage names and concatenation.
 */
package common

import kotlin.jvm.internal.Intrinsics
import util.StringFormat

fun requireNonNullWithMessage(i: Int, str: String) {
    // A zero argument counts as null. An NPE with the message "<str> must not be null" is passed
    // to Intrinsics, then thrown.
    if (i == 0) {
        val e = NullPointerException(StringFormat.concat(str, " must not be null"))
        Intrinsics.qQ999qQq9(Intrinsics::class.java.name, e)
        throw e
    }
}

fun decodeStageName(s: Int): String {
    // Maps codes 1 to 3 to names, and any other code gives "null".
    val s2: String =
        if (s == 1) {
            "INITIALIZE"
        } else if (s == 2) {
            "SWITCH_TO_SOURCE_SERVICE"
        } else if (s == 3) {
            "DECODE_DATA"
        } else {
            "null"
        }
    return s2
}

/**
 * Joins the parts in order, so ("a", 1, "b", 2, 'c') gives "a1b2c".
 */
fun stringBuilder(str: String, i: Int, str2: String, i2: Int, ch: Char): String {
    val sb = StringBuilder(str)
    sb.append(i)
    sb.append(str2)
    sb.append(i2)
    sb.append(ch)
    return sb.toString()
}
