package linkify

/**
 * The HTML of a plain-text mail being built section by section: [flushUpTo] opens or closes blockquotes
 * until the quote depth of the next section is reached.
 */
class Segmenter(text: String) {
    val html = StringBuilder(text.length + 512)
    private var depth = 0

    fun flushUpTo(quoteDepth: Int) {
        while (depth < quoteDepth) {
            html.append("<blockquote class=\"gmail_quote\" style=\"margin: 0 0 0 .8ex; border-left: 1px solid #ccc; padding-left: 1ex;\">")
            depth++
        }
        while (depth > quoteDepth) {
            html.append("</blockquote>")
            depth--
        }
    }
}
