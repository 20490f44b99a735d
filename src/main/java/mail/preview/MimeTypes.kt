/*
 * Parsed ContentType constants that BodyPartSelector compares parsed MIME types against.
 */
package mail.preview

import net.jalvovia.ContentType

object MimeTypes {
    val PLAIN: ContentType = ContentType.parse("text/plain")
    val HTML: ContentType = ContentType.parse("text/html")
    val MULTIPART_ALTERNATIVE: ContentType = ContentType.parse("multipart/alternative")
}
