package mail.preview

import android.text.TextUtils
import app.header.PartFinder
import app.openpgp.TextFormat
import header.MimeUtils
import header.PartReader
import mime.PartMeta
import org.jsoup.Jsoup

object PartPreviewer {
    private const val MAX_LENGTH = 64 * 1024L

    /**
     * The message's body in [format]: its part of that type, else its other text part converted; "" without one. Its
     * plain text is the body part BodyPartSelector picks, not a text attachment.
     */
    @JvmStatic
    fun preview(part: PartMeta, format: TextFormat?): String {
        val html = PartFinder.findPart(part, "text/html")?.let { PartReader.readText(it, MAX_LENGTH) }
        val text = BodyPartSelector.selectBodyPart(part)?.takeIf { MimeUtils.isSame(it.mimeType, "text/plain") }
            ?.let { PartReader.readText(it, MAX_LENGTH) }
        return if (format == TextFormat.HTML) {
            html ?: text?.let { TextUtils.htmlEncode(it).replace("\n", "<br>\n") }.orEmpty()
        } else {
            text ?: html?.let { Jsoup.parse(it).wholeText().trim() }.orEmpty()
        }
    }
}
