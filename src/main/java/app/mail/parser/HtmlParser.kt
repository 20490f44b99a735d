package app.mail.parser

import app.mail.html.HtmlNode
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Node
import java.util.IdentityHashMap

/** Parses HTML mail bodies into a document whose nodes can be walked and removed. */
object HtmlParser {
    @JvmStatic
    fun parse(html: String): HtmlDocument = HtmlDocument(Jsoup.parse(html))
}

/** A parsed HTML document: its body node and its serialisation. */
class HtmlDocument(val document: Document) {
    private val wrappers = IdentityHashMap<Node, HtmlNode>()

    /** How [html] writes the document out. */
    val outputSettings = OutputSettings()

    fun body(): HtmlNode? = document.body()?.let { HtmlNode.wrap(it, wrappers) }

    fun html(): String {
        document.outputSettings().prettyPrint(outputSettings.prettyPrint).indentAmount(outputSettings.indentAmount)
        return document.html()
    }

    class OutputSettings {
        var prettyPrint = true
        var indentAmount = 1
    }
}
