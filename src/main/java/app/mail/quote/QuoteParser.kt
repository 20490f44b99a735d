package app.mail.quote

import app.mail.html.HtmlNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import java.util.regex.Pattern

/** Finds the original message's own part when it is quoted in an answer. */
object QuoteParser {

    /**
     * Walks an HTML body (head before a node's children, tail after them) and removes the
     * signature: a "-- " line that follows a line break and is followed by a line break, with all
     * that comes after it. Quoted blocks are not looked into.
     *
     * head answers 1 continue, 2 skip the children, 3 skip the node entirely, 4 remove, 5 stop;
     * tail answers 1 continue, 2 remove, 3 stop.
     */
    class QuoteFilter {
        private var signatureFound = false
        private var lastElementCausedLineBreak = false
        private var brPrecedingDashes: HtmlNode? = null

        fun head(node: HtmlNode): Int {
            if (signatureFound) return HEAD_REMOVE
            val element = node.node
            if (element is Element) {
                lastElementCausedLineBreak = false
                if (element.normalName() == "blockquote") return HEAD_SKIP_ENTIRELY
            } else if (element is TextNode) {
                if (lastElementCausedLineBreak && DASH_SIGNATURE.matcher(element.wholeText).matches()) {
                    val next = element.nextSibling()
                    if (next is Element && next.normalName() == "br") {
                        signatureFound = true
                        brPrecedingDashes?.remove()
                        brPrecedingDashes = null
                        return HEAD_REMOVE
                    }
                }
            }
            return HEAD_CONTINUE
        }

        fun tail(node: HtmlNode): Int {
            if (signatureFound) return TAIL_CONTINUE
            val element = node.node
            if (element is Element) {
                val isBr = element.normalName() == "br"
                if (isBr || element.normalName() in BLOCK_ELEMENTS) {
                    lastElementCausedLineBreak = true
                    brPrecedingDashes = if (isBr) node else null
                    return TAIL_CONTINUE
                }
            }
            lastElementCausedLineBreak = false
            return TAIL_CONTINUE
        }
    }

    private const val HEAD_CONTINUE = 1
    private const val HEAD_SKIP_ENTIRELY = 3
    private const val HEAD_REMOVE = 4
    private const val TAIL_CONTINUE = 1

    private val DASH_SIGNATURE = Pattern.compile("\\s*-- \\s*", Pattern.CASE_INSENSITIVE)
    private val BLOCK_ELEMENTS = setOf(
        "address", "article", "aside", "blockquote", "dd", "div", "dl", "dt", "fieldset", "figcaption",
        "figure", "footer", "form", "h1", "h2", "h3", "h4", "h5", "h6", "header", "hr", "li", "main",
        "nav", "ol", "p", "pre", "section", "table", "tfoot", "ul",
    )
}
