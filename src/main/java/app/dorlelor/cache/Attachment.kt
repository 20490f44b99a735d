package app.dorlelor.cache

import javax.mail.Part

/** One attachment of a shown message: the MIME part that holds it, its file name and its content type. */
class Attachment(val part: Part) {
    val name: String get() = part.fileName ?: "noname"
    val mimeType: String get() = part.contentType.substringBefore(';').trim().lowercase()
}
