package app.header

import header.MimeUtils
import mime.Multipart
import mime.PartMeta

object PartFinder {
    /** The first part of [part]'s tree (depth first, [part] included) whose MIME type is [mimeType], or null. */
    @JvmStatic
    fun findPart(part: PartMeta, mimeType: String): PartMeta? {
        val body = part.body
        if (body is Multipart) return body.parts.firstNotNullOfOrNull { findPart(it, mimeType) }
        return if (MimeUtils.isSame(part.mimeType, mimeType)) part else null
    }
}
