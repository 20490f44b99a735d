package app.mail.html

import org.jsoup.nodes.Node
import java.util.IdentityHashMap

/**
 * A node of a parsed HTML document. Each jsoup node has one wrapper per document, so wrappers can
 * be compared by identity while the tree is walked.
 */
class HtmlNode private constructor(val node: Node, private val wrappers: IdentityHashMap<Node, HtmlNode>) {

    val parentNode: HtmlNode
        get() = of(node.parentNode() ?: throw IllegalStateException("Root node has no parent"))

    fun childNodeSize(): Int = node.childNodeSize()

    fun childNodes(): List<HtmlNode> = node.childNodes().map { of(it) }

    fun nextSibling(): HtmlNode? = node.nextSibling()?.let { of(it) }

    fun remove() {
        node.remove()
    }

    private fun of(other: Node): HtmlNode = wrappers.getOrPut(other) { HtmlNode(other, wrappers) }

    companion object {
        /** The wrapper of [node] among those of one document ([wrappers] is shared by them all). */
        fun wrap(node: Node, wrappers: IdentityHashMap<Node, HtmlNode>): HtmlNode =
            wrappers.getOrPut(node) { HtmlNode(node, wrappers) }
    }
}
