package app.network

import java.security.MessageDigest

/** Signs the app's API requests: the MD5 of the signed text. */
object AppContext {
    fun md5(bytes: ByteArray): String = bytes.encode() ?: ""
}

/** Lower-case hex MD5 of these bytes; null when no MD5 digest is available. */
fun ByteArray.encode(): String? = try {
    MessageDigest.getInstance("MD5").digest(this).joinToString("") { "%02x".format(it) }
} catch (_: Exception) {
    null
}
