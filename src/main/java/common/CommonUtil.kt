/*
 * Holds small helpers for stage names, color text, builder concatenation, null checks and reading
 * a service binder from a Parcel.
 */
package common

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import ipc.ServiceInterface
import kotlin.jvm.internal.Intrinsics

fun stageName(s: Int): String {
    // Maps codes 1 to 6 to stage names, and any other code gives "null".
    val s2: String =
        if (s == 1) {
            "INITIALIZE"
        } else if (s == 2) {
            "RESOURCE_CACHE"
        } else if (s == 3) {
            "DATA_CACHE"
        } else if (s == 4) {
            "SOURCE"
        } else if (s == 5) {
            "ENCODE"
        } else if (s == 6) {
            "FINISHED"
        } else {
            "null"
        }
    return s2
}

fun appendColor(j: Long, sb: StringBuilder, str: String) {
    // Reinterprets the packed long as a Compose Color, appends its text form, then appends the
    // suffix.
    sb.append(Color(j.toULong()))
    sb.append(str)
}

/**
 * Returns the builder itself, not a string, so callers can keep appending.
 */
fun stringBuilder(str: String, i: Int, str2: String, i2: Int, str3: String): StringBuilder {
    val sb = StringBuilder(str)
    sb.append(i)
    sb.append(str2)
    sb.append(i2)
    sb.append(str3)
    return sb
}

fun requireNonNullMessage(i: Int, str: String) {
    // A zero argument counts as null, and the message comes from Intrinsics.
    if (i == 0) {
        val e = NullPointerException(Intrinsics.qqQQqqQQ99(str))
        Intrinsics.qQ999qQq9(Intrinsics::class.java.name, e)
        throw e
    }
}

fun readServiceInterface(parcel: Parcel): ServiceInterface? {
    val service = ServiceInterface.Stub.asInterface(parcel.readStrongBinder())
    // The parcel is recycled here, so the caller must not use it after this call.
    parcel.recycle()
    return service
}
