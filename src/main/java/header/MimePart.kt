package header

import javax.mail.Part
import javax.mail.internet.ContentType
import mime.Multipart
import mime.PartMeta

/**
 * A part of a message parsed by JavaMail. The body of a multipart part is a [Multipart] of its
 * children; a leaf part's body is the JavaMail part, whose content JavaMail decodes.
 */
class MimePart(val part: Part) : PartMeta {
    @JvmField
    val mBody: Any? = if (part.isMimeType("multipart/*")) {
        val multipart = part.content as javax.mail.Multipart
        Multipart((0 until multipart.count).map { MimePart(multipart.getBodyPart(it)) })
    } else {
        part
    }

    override val contentType: String? get() = part.contentType

    override val mimeType: String? get() = contentType?.let { ContentType(it).baseType.lowercase() }

    override val body: Any? get() = mBody
}
