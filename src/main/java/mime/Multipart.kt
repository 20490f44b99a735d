package mime

/** The body of a multipart part: its child parts in order. */
class Multipart(override val parts: List<PartMeta>) : net.jalvovia.Multipart
