/*
 * Chooses a file name for a MIME part: the header's filename parameter, then the name parameter
 * parsed from the part's contentType, then a generated noname with an extension from Android's
 * MimeTypeMap.
 */
package mail.preview

import android.webkit.MimeTypeMap
import app.header.ParsedHeader
import app.header.parseHeaderValue
import mime.PartMeta

class FileNameResolver {
    companion object {
        fun resolveFileName(part: PartMeta, header: ParsedHeader?): String {
            if (header != null) {
                val headerFileName = header.params["filename"]
                if (headerFileName != null) {
                    return headerFileName
                }
            }

            val contentTypeHeader = part.contentType?.let { parseHeaderValue(it) }
            val fallbackName = contentTypeHeader?.params?.get("name")

            if (fallbackName != null) {
                return fallbackName
            }

            val mimeType = part.mimeType
            val extension =
                mimeType?.let {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(
                        it
                    )
                }

            // E.g. image/png with no names gives noname.png; an unknown or null MIME type gives
            // plain noname.
            return if (extension == null || extension.isEmpty()) {
                "noname"
            } else {
                "noname." + extension
            }
        }
    }
}
