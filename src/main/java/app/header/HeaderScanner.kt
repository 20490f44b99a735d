package app.header

import okio.Buffer

/** Reads a MIME header value (RFC 2045 tokens, quoted strings, RFC 2231 extended values) one piece at a time. */
internal class HeaderScanner(private val input: String) {
    var pos = 0
        private set

    fun isEof(): Boolean = pos >= input.length

    fun peek(): Char {
        if (isEof()) throw ScanException("Unexpected end of header", pos)
        return input[pos]
    }

    fun readChar(): Char = peek().also { pos++ }

    fun expect(c: Char) {
        if (isEof() || input[pos] != c) throw ScanException("Expected '$c'", pos)
        pos++
    }

    fun skipWhitespace() {
        while (!isEof() && input[pos].let { it == ' ' || it == '\t' || it == '\r' || it == '\n' }) pos++
    }

    /** The leading value of the header, up to the first ';', without surrounding space. */
    fun readTypeToken(): String {
        skipWhitespace()
        val start = pos
        while (!isEof() && input[pos] != ';') pos++
        return input.substring(start, pos).trim()
    }

    fun readToken(): String {
        val token = readWhile { it.code in 0x21..0x7e && it !in TSPECIALS }
        if (token.isEmpty()) throw ScanException("Expected token", pos)
        return token
    }

    /** An RFC 2231 attribute (charset or language); may be empty. */
    fun readAttrToken(): String = readWhile { it.code in 0x21..0x7e && it !in TSPECIALS && it != '*' && it != '\'' && it != '%' }

    /** Writes the rest of an extended value into [buffer], decoding %XX escapes to bytes. */
    fun readRemaining(buffer: Buffer) {
        while (!isEof()) {
            val c = readChar()
            if (c == '%') {
                val hex = input.substring(pos, minOf(pos + 2, input.length))
                val byte = hex.takeIf { it.length == 2 }?.toIntOrNull(16) ?: throw ScanException("Invalid escape", pos)
                buffer.writeByte(byte)
                pos += 2
            } else {
                buffer.writeUtf8CodePoint(c.code)
            }
        }
    }

    private fun readWhile(predicate: (Char) -> Boolean): String {
        val start = pos
        while (!isEof() && predicate(input[pos])) pos++
        return input.substring(start, pos)
    }

    private companion object {
        const val TSPECIALS = "()<>@,;:\\\"/[]?="
    }
}
