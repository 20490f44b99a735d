/*
 * Decides whether a header value stays as written or becomes a MIME encoded word, and supplies a
 * value and a fresh encoder factory through its interfaces.
 */
package app.analytics

import com.google.android.gms.internal.measurement.qqQqQQqqq9q9_2
import mimeencoding.WordEncoder
import org.apache.james.mime4j.Charsets
import strings.StringConcat
import wordcodec.EncoderFactory
import wordcodec.EncoderFactoryProvider

class EncodedWordEncoder : ValueSupplier, EncoderFactoryProvider {

    companion object {
        @JvmField
        val INSTANCE = EncodedWordEncoder()

        // Returns the value as is when it fits on the header line and has no characters needing encoding,
        // otherwise as a MIME encoded word using B or Q encoding, whichever suits the bytes.
        @JvmStatic
        fun encodeHeaderValue(fieldName: String, value: String): String {
            // The 2 counts the colon and space after the field name: "Subject" with a 70-character
            // value gives 79, over 78, so it is encoded.
            return if (!(fieldName.length + 2 + value.length > 78 || value.any { c ->
                    !HeaderChars.isPlain(c) && c != ' ' && c != '\t' && c != '\r' && c != '\n'
                })) {
                value
            } else {
                val safeChars = WordEncoder.SAFE_CHARS
                // Any character above 127 switches the charset to UTF-8.
                val matches = value.any { (it.toInt() and 0xffff) > 127 }
                val charset = if (matches) Charsets.UTF_8 else Charsets.US_ASCII
                val name = charset.name()
                val encode = WordEncoder.encode(value, charset)
                val preferredEncoding: Int
                if (encode.isEmpty()) {
                    preferredEncoding = 0
                } else {
                    val length = encode.size
                    var eligibleCharCounter = 0
                    for (i in 0 until length) {
                        val b = encode[i].toInt() and 255
                        if (b != 32 && !WordEncoder.SAFE_CHARS[b]) {
                            eligibleCharCounter++
                        }
                    }
                    // Integer percent of bytes that are neither space nor safe: 4 of 10 gives 40,
                    // over 30, so B; 3 of 10 gives exactly 30 and stays Q.
                    preferredEncoding = if ((eligibleCharCounter * 100) / encode.size > 30) 1 else 0
                }
                if (preferredEncoding == 1) {
                    WordEncoder.encodeB(StringConcat.concat("=?", name, "?B?"), value, charset, encode)
                } else {
                    WordEncoder.encodeQ(StringConcat.concat("=?", name, "?Q?"), value, charset, encode)
                }
            }
        }
    }

    override fun get(): Any? {
        val flags = FlagRegistry.flags
        return qqQqQQqqq9q9_2.qq99.zza().zzc()
    }

    override fun createEncoderFactory(): Any? {
        // Each call builds a new factory.
        return EncoderFactory()
    }
}
