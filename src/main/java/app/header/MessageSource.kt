package app.header

import java.io.InputStream
import java.io.OutputStream
import javax.mail.Part
import net.jalvovia.MessagingException

/** A message part handed to the OpenPGP provider: its body's content, or the whole part as sent. */
class MessageSource(private val part: Part) {

    @JvmField
    val body = Body()

    inner class Body {
        /** The body's content, its transfer encoding undone. */
        @Throws(MessagingException::class)
        fun openStream(): InputStream = wrap { part.inputStream }
    }

    /** The part with its headers, as it was sent (what a signature covers). */
    @Throws(MessagingException::class)
    fun writeTo(outputStream: OutputStream) = wrap { part.writeTo(outputStream) }

    private fun <T> wrap(block: () -> T): T = try {
        block()
    } catch (e: javax.mail.MessagingException) {
        throw MessagingException(e.message, e)
    }
}
