/*
 * Picks the part of a MIME tree to display, returning a text/plain or text/html part or null.
 * selectBodyPart recurses through nested multiparts, preferring plain text inside
 * multipart/alternative and taking the first usable child elsewhere. tryParseContentType turns
 * each MIME type string into a ContentType for comparison with the MimeTypes constants.
 */
package mail.preview

import header.MimePart
import net.jalvovia.ContentType
import mime.Multipart
import mime.PartMeta

class BodyPartSelector {
    companion object {
        fun selectBodyPart(part: PartMeta): PartMeta? {
            val contentTypeString = part.mimeType
            val contentType = tryParseContentType(contentTypeString)
            val body = part.body
            if (body is Multipart) {
                if (contentType == MimeTypes.MULTIPART_ALTERNATIVE) {
                    // Prefer plain text; otherwise keep an HTML or nested alternative
                    var bestAlternative: PartMeta? = null
                    val iterator = body.parts.iterator()
                    while (iterator.hasNext()) {
                        val candidate = iterator.next() as MimePart
                        val candidateType = tryParseContentType(candidate.mimeType)
                        if (candidate.mBody is Multipart) {
                            // Nested multiparts with no usable part are skipped; a result returns
                            // at once only if the multipart is itself typed text/plain.
                            val selected = selectBodyPart(candidate) ?: continue
                            if (candidateType == MimeTypes.PLAIN) {
                                return selected
                            }
                            // Later nested results overwrite earlier choices, e.g. [text/html,
                            // multipart/related] yields the related part's pick.
                            bestAlternative = selected
                        } else {
                            if (candidateType == MimeTypes.PLAIN) {
                                return candidate
                            }
                            // Only the first HTML leaf counts, and only if nothing was chosen
                            // before it.
                            if (candidateType == MimeTypes.HTML && bestAlternative == null) {
                                bestAlternative = candidate
                            }
                        }
                    }
                    return bestAlternative
                }

                // Other multiparts, e.g. multipart/mixed, return the first child in order that is
                // a usable leaf or yields a selection.
                val iterator = body.parts.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as MimePart
                    val candidateType = tryParseContentType(candidate.mimeType)
                    if (candidate.mBody is Multipart) {
                        val selected = selectBodyPart(candidate) ?: continue
                        return selected
                    }
                    if (candidateType == MimeTypes.PLAIN || candidateType == MimeTypes.HTML) {
                        return candidate
                    }
                }
                return null
            }

            // A leaf part qualifies only if it is itself plain or HTML.
            if (contentType == MimeTypes.PLAIN || contentType == MimeTypes.HTML) {
                return part
            }

            return null
        }

        // Unparsable or missing MIME types yield null
        private fun tryParseContentType(mimeType: String?): ContentType? {
            if (mimeType == null) {
                return null
            }
            return try {
                ContentType.parse(mimeType)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
