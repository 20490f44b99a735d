package linkify

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

/**
 * Collects the readable text of an HTML tree walked with jsoup: runs of whitespace become one space, line
 * breaks and block elements start new lines, images leave an object-replacement mark, head and script
 * content is skipped. [toString] gives the text.
 */
class TextSink : NodeVisitor {
    private val out = StringBuilder()
    private var skipDepth = 0

    override fun head(node: Node, depth: Int) {
        if (skipDepth > 0) {
            if (node is Element) skipDepth++
            return
        }
        when (node) {
            is TextNode -> appendText(node.text())
            is Element -> when (val tag = node.normalName()) {
                "head", "script", "style", "title" -> skipDepth = 1
                "br" -> out.append('\n')
                "img" -> out.append('\uFFFC')
                "li" -> { newLine(); out.append("* ") }
                else -> if (tag in BLOCKS) newLine()
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        if (skipDepth > 0) {
            if (node is Element) skipDepth--
            return
        }
        if (node is Element && node.normalName() in BLOCKS) newLine()
    }

    private fun appendText(text: String) {
        val collapsed = text.replace(WHITESPACE, " ")
        if (collapsed.isEmpty() || (collapsed == " " && (out.isEmpty() || out.last() == '\n' || out.last() == ' '))) return
        out.append(if (out.isEmpty() || out.last() == '\n') collapsed.trimStart() else collapsed)
    }

    private fun newLine() {
        if (out.isNotEmpty() && out.last() != '\n') out.append('\n')
    }

    override fun toString(): String = out.toString().trim()

    private companion object {
        val WHITESPACE = Regex("\\s+")
        val BLOCKS = setOf("p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "ul", "ol", "li", "tr", "table", "blockquote", "pre", "hr", "dl", "dt", "dd")
    }
}
