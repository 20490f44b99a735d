package app.dorlelor.cache

import mime.Multipart
import mime.PartMeta

/** Resolves the cid: links of a message's HTML to the message's parts that carry those Content-IDs. */
class AdFormat(private val parts: Map<String, PartMeta>) {

    /** The part named by a cid: link's [contentId], or null. */
    fun resolve(contentId: String): PartMeta? = parts[contentId]

    companion object {
        @JvmStatic
        fun fromPart(part: PartMeta): AdFormat = AdFormat(HashMap<String, PartMeta>().also { collect(part, it) })

        private fun collect(part: PartMeta, into: MutableMap<String, PartMeta>) {
            val body = part.body
            if (body is Multipart) return body.parts.forEach { collect(it, into) }
            val id = (body as? javax.mail.Part)?.getHeader("Content-ID")?.firstOrNull() ?: return
            into[id.trim().removePrefix("<").removeSuffix(">")] = part
        }
    }
}
