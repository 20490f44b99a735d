package app.ui.compose

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import app.dorlelor.cache.AdFormat
import app.resources3.ViewIds
import javax.mail.Part
import org.jsoup.Jsoup
import org.jsoup.safety.Safelist

/**
 * The compose screen's quote views: the "show quote" button ([bodyView]), the folded quote ([quoteCollapsed] with
 * [unfoldButton]), the unfolded quote's bar ([quoteToggle]: "edit as text" [htmlQuoteView] for an HTML quote, delete)
 * and the unfolded quote ([quoteContainer]: the text quote [bodyEditor], also [quotePreview], or the HTML [htmlView]).
 */
class ComposeBodyViews(root: View) {
    val bodyView: View = root.findViewById(ViewIds.quoted_text_show)
    val quoteToggle: View = root.findViewById(ViewIds.quoted_text_bar)
    val quoteCollapsed: View = root.findViewById(ViewIds.quoted_line)
    val unfoldButton: View = root.findViewById(ViewIds.iv_quoted_expand)
    val quoteContainer: View = root.findViewById(ViewIds.quoted_text_buttons)
    val bodyEditor: EditText = root.findViewById(ViewIds.quoted_text)
    val quotePreview: TextView = bodyEditor
    val htmlView: WebView = root.findViewById(ViewIds.quoted_html)
    val htmlQuoteView: View = root.findViewById(ViewIds.quoted_text_edit)

    /** Whether the quote is unfolded (SHOW then shows it, else only the folded bar). */
    var hasQuote = false

    val sanitizer = Sanitizer()

    /** Keeps the HTML a quote may show: no scripts, frames or forms. */
    class Sanitizer {
        fun sanitize(html: String): String =
            Jsoup.clean(html, Safelist.relaxed().addAttributes(":all", "style", "class").addProtocols("img", "src", "cid"))
    }
}

/** Shows [html], loading its cid: images from the message's parts through [resolver]. */
fun WebView.load(html: String, resolver: AdFormat, baseUrl: String?) {
    webViewClient = object : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val url = request.url
            if (url.scheme != "cid") return null
            val part = resolver.resolve(url.schemeSpecificPart)?.body as? Part ?: return null
            return WebResourceResponse(part.contentType.substringBefore(';'), null, part.inputStream)
        }
    }
    loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
}
