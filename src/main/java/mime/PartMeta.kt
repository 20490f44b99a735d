package mime

import net.jalvovia.Entity

/** One part of a message: its MIME type, its Content-Type header and its body (a [Multipart] for multipart types). */
interface PartMeta : Entity {
    val mimeType: String?
    val contentType: String?
    override val body: Any?
}
