/*
 * Decodes quoted-printable input like its parent, but closing it also closes the underlying source
 * stream.
 */
package app.folders3

import java.io.InputStream

import org.apache.james.mime4j.codec.QuotedPrintableInputStream

class ClosingQuotedPrintableStream(
    private val source: InputStream
) : QuotedPrintableInputStream (source) {
    override fun close() {
        super.close();

        // Also close the wrapped stream.
        source.close();
    }
}
