package header

import javax.mail.Part
import mime.PartMeta

object PartReader {
    /**
     * The decoded text of a text part, cut to [maxLength] characters; null for a part that holds
     * no text.
     */
    @JvmStatic
    fun readText(part: PartMeta, maxLength: Long): String? {
        val body = part.body as? Part ?: return null
        if (!body.isMimeType("text/*")) return null
        val text = body.content as? String ?: return null
        return if (text.length > maxLength) text.substring(0, maxLength.toInt()) else text
    }
}
