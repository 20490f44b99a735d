package mime

/** The body of a multipart part: its child parts in order. */
class Multipart(val parts: List<PartMeta>)
