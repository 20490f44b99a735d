package mime

/** One part of a message: its MIME type, its Content-Type header and its body (a [Multipart] for multipart types). */
interface PartMeta {
    val mimeType: String?
    val contentType: String?
    val body: Any?
}
