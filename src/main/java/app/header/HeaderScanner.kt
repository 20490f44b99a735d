package app.header

import okio.Buffer

/** Position in the header text where reading failed. */
class ScanException(val position: Int, message: String) : Exception("$message at $position")

/** A parameter value as written: a token, or the content of a quoted string. */
class HeaderValue(val value: String, val isToken: Boolean)

/** The parameters read from a header, the dropped duplicates, and where reading stopped early (null: at the end). */
class HeaderParams(val params: Map<String, HeaderValue>, val warnings: List<model.HeaderError>, val errorIndex: Int?)

/** A MIME header value such as Content-Type or Content-Disposition with its decoded parameters (lower-case names). */
class ParsedHeader(
    val errorIndex: Int?,
    val type: String,
    val errors: List<model.HeaderError>,
    val params: Map<String, String>,
)

/** One parameter section "name*index*" (RFC 2231); index null for an unsectioned parameter. */
internal abstract class ParsedParam(val name: String, val key: String, val index: Int?)

/** The first (or only) extended section: its charset and the percent-decoded bytes. */
internal class ExtendedParam(name: String, key: String, index: Int?, val charset: String, val buffer: Buffer) :
    ParsedParam(name, key, index)

/** A later extended section: percent-decoded bytes in the charset of section 0. */
internal class EncodedParam(name: String, key: String, index: Int?, val buffer: Buffer) :
    ParsedParam(name, key, index)

/**
 * Reads a MIME header value (RFC 2045 tokens, quoted strings, RFC 2231 extended values) one piece
 * at a time. Each read that cannot match throws [ScanException] with the position reached.
 */
internal class HeaderScanner(private val text: String) {
    var pos = 0
        private set

    fun isEof() = pos >= text.length

    fun peek(): Char {
        if (isEof()) throw ScanException(pos, "Unexpected end of input")
        return text[pos]
    }

    fun readChar(): Char = peek().also { pos++ }

    fun expect(c: Char) {
        if (isEof() || text[pos] != c) throw ScanException(pos, "Expected '$c'")
        pos++
    }

    fun skipWhitespace() {
        while (!isEof() && (text[pos] == ' ' || text[pos] == '\t' || text[pos] == '\r' || text[pos] == '\n')) pos++
    }

    /** A token (RFC 2045); leading whitespace is skipped, an empty token fails. */
    fun readToken(): String = readWhile(allowEmpty = false) { isTokenChar(it) }

    /** The "type/subtype" (or a disposition type) at the start of a header value. */
    fun readTypeToken(): String = readWhile(allowEmpty = false) { isTokenChar(it) || it == '/' }

    /** An attribute-char run of an extended value (charset or language); may be empty. */
    fun readAttrToken(): String = readWhile(allowEmpty = true, skipLeading = false) { isAttrChar(it) }

    /** Writes the rest of an extended value into [sink], "%XX" as the byte it names; other text as is. */
    fun readRemaining(sink: Buffer) {
        while (!isEof()) {
            val c = text[pos]
            val hex = if (c == '%' && pos + 2 < text.length) {
                text.substring(pos + 1, pos + 3).toIntOrNull(16)
            } else null
            if (hex != null) {
                sink.writeByte(hex)
                pos += 3
            } else {
                sink.writeUtf8CodePoint(c.code)
                pos++
            }
        }
    }

    private inline fun readWhile(allowEmpty: Boolean, skipLeading: Boolean = true, accept: (Char) -> Boolean): String {
        if (skipLeading) skipWhitespace()
        val start = pos
        while (!isEof() && accept(text[pos])) pos++
        if (!allowEmpty && pos == start) throw ScanException(pos, "Expected token")
        return text.substring(start, pos)
    }

    private fun isTokenChar(c: Char) = c.code in 33..126 && c !in TSPECIALS

    private fun isAttrChar(c: Char) = isTokenChar(c) && c != '*' && c != '\'' && c != '%'

    private companion object {
        const val TSPECIALS = "()<>@,;:\\\"/[]?="
    }
}

/**
 * A parameter value kept as written although it is no valid RFC 2231 section: RFC 2047 encoded
 * words in it (as many mailers write file names) are decoded.
 */
internal fun formatValue(part: Any?, value: String): String = try {
    javax.mail.internet.MimeUtility.decodeText(value)
} catch (e: java.io.UnsupportedEncodingException) {
    value
}
