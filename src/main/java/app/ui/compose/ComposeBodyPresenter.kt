/*
 * Fills the compose screen's body editor and quote views, either from the message being replied to
 * or from a saved draft, and switches which of those views are visible. displayMessage picks plain
 * text or HTML and builds the reply body. On the HTML path it also builds a wrapped quote
 * document, then calls applyQuoteState. loadMessageBody separately splits a draft's text into body
 * and quote using an offset and a length. contentFormat, written by displayMessage, is what
 * applyQuoteState reads to choose between the HTML and text views, so the format must be settled
 * before a SHOW state is applied.
 */
package app.ui.compose

import android.view.View
import app.analytics.DrawerUtils
import app.dorlelor.cache.AdFormat
import app.dorlelor.cache.MessageDetails
import app.di2.Account2
import app.di2.AppConfigReader
import app.eventlog.EventLogger
import app.header.PartFinder
import header.PartReader
import app.logging.ErrorReporter
import app.mail.html.HtmlNode
import app.mail.parser.HtmlParser
import app.mail.quote.QuoteParser
import app.mail.quote.ReplyPrefixRegex
import app.mail.reply.DateFormatter
import app.mail.reply.HtmlPatterns
import app.mail.reply.ReplyFormatter
import app.mail.reply.TextBuffer
import app.openpgp.TextFormat
import app.openpgp.Visibility
import email.home.allmail.launcher.activity.MessageComposeActivity
import mail.preview.PartPreviewer
import javax.mail.internet.InternetAddress
import net.jalvovia.MessagingException
import mime.PartMeta
import org.koin.java.KoinJavaComponent as Registry

/**
 * composeOptions is read on every displayMessage call, so reassigning it changes the format,
 * quoting and reply template used by the next call.
 */
class ComposeBodyPresenter(val activity: MessageComposeActivity,
                           val views: ComposeBodyViews,
                           var composeOptions: Account2) {

    /**
     * When true, displayMessage uses plain text whatever the account's format preference is.
     */
    var forceText: Boolean = false
    /**
     * Null until displayMessage runs; applyQuoteState treats any value other than HTML, including
     * null, as text.
     */
    var contentFormat: TextFormat? = null
    /**
     * Set only on the HTML path: the wrapped quote HTML, with primaryIndex at the start of the
     * inserted quote header and secondaryIndex just past the closing blockquote and div.
     */
    var quoteDocument: TextBuffer? = null
    /**
     * Set only on the text path, to the formatted reply that was placed in the editor.
     */
    var lastQuotedText: String? = null
    val settings: ReplyFormatter = Registry.get(ReplyFormatter::class.java)
    /**
     * Records the last state passed to applyQuoteState; the constructor does not apply NONE to the
     * views.
     */
    var quoteState: Visibility? = Visibility.NONE

    init {
        // One listener instance, given this presenter, receives clicks from all four views.
        val listener = StateClickListener(this)
        views.bodyView.setOnClickListener(listener)
        views.htmlQuoteView.setOnClickListener(listener)
        views.unfoldButton.setOnClickListener(listener)
        views.quoteCollapsed.setOnClickListener(listener)
    }

    /**
     * Returns without touching any view when the part has no text/plain subpart. A length of 0
     * leaves the editor alone and sends the whole text to the preview; otherwise the range from
     * offset to offset+length is the quote and the rest goes to the body editor.
     */
    fun loadMessageBody(part: PartMeta, offset: Int, length: Int, showQuote: Boolean) {
        val logger = ErrorReporter.logger
        val textPart = PartFinder.findPart(part, "text/plain") ?: return
        // A null read becomes an empty string, which makes any nonzero length fail the substring
        // bounds below and land in the catch.
        var fullText = PartReader.readText(textPart, Long.MAX_VALUE).orEmpty()
        logger.log("Loading message with offset %d, length %d. Text length is %d.", offset, length, fullText.length)
        if (length != 0) {
            try {
                val stripped = with(StringBuilder()) {
                    when {
                        // Quote at the start: for "> q\r\n\r\nReply" with offset 0 and length 3,
                        // chars 3..7 are the blank line, so the body keeps only "Reply"; the &&
                        // keeps the substring from being evaluated when offset is not 0.
                        offset == 0 && fullText.substring(length, length + 4) == "\r\n\r\n" -> {
                            // offset==0: keep only what follows the blank line
                            append(fullText.substring(length + 4))
                        }
                        // Quote at the end: for "Hello\r\n> q" (length 10) with offset 7 and
                        // length 3, chars 5..7 are CRLF, so the body becomes "Hello" without the
                        // separating newline.
                        offset + length == fullText.length -> {
                            // An offset below 2 makes this substring throw, which the catch
                            // handles.
                            if (fullText.substring(offset - 2, offset) == "\r\n") {
                                // cut out the quoted part at the end
                                append(fullText.substring(0, offset - 2))
                            } else {
                                // bodyoffset is at the end without a new line at the offset
                                append(fullText.substring(0, offset))
                                // offset + length equals the text length in this branch, so this
                                // appends an empty string.
                                append(fullText.substring(offset + length))
                            }
                        }
                        else -> {
                            // bodyoffset is in the middle of the text
                            append(fullText.substring(0, offset))
                            // For "abXYZcd" with offset 2 and length 3 the body becomes "abcd" and
                            // the quote "XYZ".
                            append(fullText.substring(offset + length))
                        }
                    }
                    toString()
                }
                // crop out old text from main view
                views.bodyEditor.setText(ConcurrencyUtils.toUnixNewlines(stripped))
                // put old text into quote view
                fullText = fullText.substring(offset, offset + length)
            } catch (e: IndexOutOfBoundsException) {
                // bodyOffset is invalid
                logger.log("The identity field from the draft contains an invalid bodyOffset/bodyLength")
            }

        }
        // fullText is the quoted range only if the split succeeded; after a zero length or a
        // caught bounds error it is still the whole text.
        if (showQuote) {
            views.quotePreview.setText(ConcurrencyUtils.toUnixNewlines(fullText))
        }
    }

    /**
     * Records the state and sets the visibility of the body, editor, HTML and quote views to match
     * it; NONE leaves quoteContainer and quoteCollapsed as they were.
     */
    fun applyQuoteState(state: Visibility) {
        this.quoteState = state
        val format = this.contentFormat

        when (state) {
            Visibility.NONE -> {
                // Hide quote button, thumbnail and quoted text.
                views.bodyView.visibility = View.GONE
                views.quoteToggle.visibility = View.GONE
                views.bodyEditor.visibility = View.GONE
                views.htmlView.visibility = View.GONE
                views.htmlQuoteView.visibility = View.GONE
            }
            Visibility.SHOW -> {
                // hasQuote decides between showing the quote itself and showing only the collapsed
                // unfold control, the latter also logging two analytics events.
                if (views.hasQuote) {
                    // Show the quote button and thumbnail.
                    views.bodyView.visibility = View.GONE
                    views.quoteCollapsed.visibility = View.GONE
                    views.quoteContainer.visibility = View.VISIBLE
                    views.quoteToggle.visibility = View.VISIBLE
                    // Show the proper text views.
                    if (format === TextFormat.HTML) {
                        views.bodyEditor.visibility = View.GONE
                        views.htmlView.visibility = View.VISIBLE
                        views.htmlQuoteView.visibility = View.VISIBLE
                    } else {
                        views.bodyEditor.visibility = View.VISIBLE
                        views.htmlView.visibility = View.GONE
                        views.htmlQuoteView.visibility = View.GONE
                    }
                } else {
                    EventLogger.logBundleEvent(null, "quote_show")
                    EventLogger.logBundleEvent(null, "detail_quote_button_unfold_show")
                    views.quoteContainer.visibility = View.GONE
                    views.quoteCollapsed.visibility = View.VISIBLE
                }
            }
            Visibility.HIDE -> {
                // Hide quote content.
                views.bodyView.visibility = View.VISIBLE
                views.quoteToggle.visibility = View.GONE
                views.quoteContainer.visibility = View.GONE
                views.bodyEditor.visibility = View.GONE
                views.htmlView.visibility = View.GONE
                views.htmlQuoteView.visibility = View.GONE
                // Logged on every HIDE, including the one displayMessage applies when showQuote is
                // false.
                EventLogger.logBundleEvent(null, "quote_add_show")
            }
        }
    }

    /**
     * Chooses a format, previews the body in it, and for replies with quoting enabled filters
     * quoted HTML nodes or strips a reply prefix before formatting the reply.
     */
    @Throws(MessagingException::class)
    fun displayMessage(message: MessageDetails, showQuote: Boolean, action: MessageComposeActivity.ComposeAction) {
        val preference = this.composeOptions.composeFormat()
        var content: String

        // forceText wins over the account setting; AUTO picks HTML only when the body contains a
        // text/html part, and any other preference means HTML.
        if (this.forceText || preference === Account2.MessageFormat.TEXT) {
            this.contentFormat = TextFormat.TEXT
        } else if (preference === Account2.MessageFormat.AUTO) {
            this.contentFormat = if (PartFinder.findPart(message.body, "text/html") == null) TextFormat.TEXT else TextFormat.HTML
        } else {
            this.contentFormat = TextFormat.HTML
        }

        content = PartPreviewer.preview(message.body, contentFormat)

        when (this.contentFormat) {
            TextFormat.HTML -> {
                // Only replies and reply-alls with quoting enabled run the node filter; other
                // actions keep the full HTML.
                if (this.composeOptions.isQuoteEnabled() && (action === MessageComposeActivity.ComposeAction.REPLY
                            || action === MessageComposeActivity.ComposeAction.REPLY_ALL)) {
                    // Walk the parsed document and let the quote filter remove nodes
                    val document = HtmlParser.parse(content)
                    // Iterative depth-first walk: depth counts levels below the body, so the climb
                    // loop never rises past the root's level.
                    val filter = QuoteParser.QuoteFilter()
                    val root: HtmlNode? = document.body()
                    var node: HtmlNode? = root
                    var depth = 0
                    traversal@ while (node != null) {
                        var current: HtmlNode = node
                        var headResult = filter.head(current)
                        // A head result of 5 ends the whole walk; nodes already visited stay
                        // filtered.
                        if (headResult == 5) {
                            break
                        }
                        // A head result of 1 on a node with children descends to its first child;
                        // any other result skips that subtree.
                        if (headResult == 1 && current.childNodeSize() > 0) {
                            node = current.childNodes()[0] as HtmlNode
                            depth++
                            continue
                        }
                        var tailResult = 1
                        // Climbs out of finished subtrees: each last child gets its tail call and
                        // is removed if marked, then its parent takes its place with headResult
                        // reset to 1 so the parent's tail also runs.
                        while (current.nextSibling() == null && depth > 0) {
                            if (headResult == 1 || headResult == 2) {
                                tailResult = filter.tail(current)
                                // A tail result of 3 aborts the walk even from inside the climb.
                                if (tailResult == 3) {
                                    break@traversal
                                }
                            }
                            // The parent is read before the remove below, so the climb continues
                            // after the node is detached.
                            val parent = current.parentNode
                            depth--
                            if (headResult == 4 || tailResult == 2) {
                                current.remove()
                            }
                            current = parent
                            headResult = 1
                        }
                        if (headResult == 1 || headResult == 2) {
                            tailResult = filter.tail(current)
                            if (tailResult == 3) {
                                break
                            }
                        }
                        // The next sibling is likewise taken before removal, which would otherwise
                        // cut the node from its siblings.
                        val next = current.nextSibling()
                        // A head result of 4 or a tail result of 2 removes the node.
                        if (headResult == 4 || tailResult == 2) {
                            current.remove()
                        }
                        // Stops once the body itself has been processed, so siblings of the body
                        // are never visited.
                        if (current === root) {
                            break
                        }
                        node = next
                    }
                    val outputSettings = document.outputSettings
                    outputSettings.prettyPrint = false
                    outputSettings.indentAmount = 0
                    content = document.html()
                }
                val config = Registry.get<AppConfigReader>(AppConfigReader::class.java)
                val document = TextBuffer()
                // Empty content skips all wrapping and index setup, leaving the TextBuffer as
                // constructed.
                if (!content.isEmpty()) {
                    // Each pattern is applied with matches(), so it must match the whole content;
                    // group 1's bounds give where an opening tag ends or a closing tag starts.
                    val htmlm = HtmlPatterns.htmlTag.matcher(content)
                    val hasHtml = htmlm.matches()
                    val headm = HtmlPatterns.headTag.matcher(content)
                    val hasHead = headm.matches()
                    val bodym = HtmlPatterns.bodyTag.matcher(content)
                    val hasBody = bodym.matches()
                    val logger = ErrorReporter.logger
                    logger.log("Open: hasHtmlTag:%s hasHeadTag:%s hasBodyTag:%s", hasHtml, hasHead, hasBody)
                    // The quote header goes right after the first open tag found, checking body,
                    // then head, then html; with none of them a doctype, html and head wrapper is
                    // added.
                    when {
                        hasBody -> {
                            document.text = StringBuilder(content)
                            document.setPrimaryIndex(bodym.end(1))
                        }
                        hasHead -> {
                            document.text = StringBuilder(content)
                            document.setPrimaryIndex(headm.end(1))
                        }
                        hasHtml -> {
                            val builder = StringBuilder(content)
                            builder.insert(htmlm.end(1), "<head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"></head>")
                            document.text = builder
                            // 80 is the length of the inserted head element, so the index lands
                            // right after it.
                            document.setPrimaryIndex(htmlm.end(1) + 80)
                        }
                        else -> {
                            val builder = StringBuilder(content)
                            builder.insert(0, "<head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"></head>")
                            builder.insert(0, "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<html>")
                            document.text = builder.append("</html>")
                            // 150 is the doctype-plus-html prefix (70 characters) plus the head
                            // element (80) now at the start of the text.
                            document.setPrimaryIndex(150)
                        }
                    }
                    // End tags are matched against the rebuilt text, so their positions already
                    // include any inserted prefix.
                    val htmlEndm = HtmlPatterns.htmlEndTag.matcher(document.contentString())
                    val hasHtmlEndTag = htmlEndm.matches()
                    val bodyEndm = HtmlPatterns.bodyEndTag.matcher(document.contentString())
                    val hasBodyEndTag = bodyEndm.matches()
                    logger.log("Close: hasHtmlEndTag:%s hasBodyEndTag:%s", hasHtmlEndTag, hasBodyEndTag)
                    // The closing tags go before the body end tag, else before the html end tag,
                    // else at the end of the text.
                    when {
                        hasBodyEndTag -> document.setSecondaryIndex(bodyEndm.start(1))
                        hasHtmlEndTag -> document.setSecondaryIndex(htmlEndm.start(1))
                        else -> document.setSecondaryIndex(document.contentString().length)
                    }
                }

                val date = DateFormatter().formatDate(message.info.sentDate)
                val contact = InternetAddress.toString(message.info.from).orEmpty()
                val builder = StringBuilder("<div class=\"gmail_quote\">")
                // With a formatted date the header comes from formatPair of sender and date,
                // otherwise from encodeValue of the sender alone; tags are stripped from either
                // result.
                if (!date.isEmpty()) {
                    val pair = config.formatPair(contact, date)
                    builder.append(DrawerUtils.stripHtmlTags(pair))
                } else {
                    val original = config.encodeValue(contact)
                    builder.append(DrawerUtils.stripHtmlTags(original))
                }
                builder.append("<blockquote class=\"gmail_quote\" style=\"margin: 0pt 0pt 0pt 0.8ex; border-left: 1px solid rgb(204, 204, 204); padding-left: 1ex;\">\r\n")
                val text = builder.toString()
                // Inserting the header shifts everything after primaryIndex, so secondaryIndex is
                // advanced by the header length before the closing tags go in, which holds when
                // primaryIndex is not past secondaryIndex.
                document.text.insert(document.primaryIndex, text)
                document.secondaryIndex += text.length
                document.text.insert(document.secondaryIndex, "</blockquote></div>")
                // 19 is the length of "</blockquote></div>", leaving secondaryIndex just after it.
                document.secondaryIndex = document.secondaryIndex + 19
                this.quoteDocument = document
                val htmlQuote = document.contentString()
                val previewLink = message.body
                val cacheLink = AdFormat.fromPart(previewLink)
                // This val shadows the outer content; only the web view gets the sanitized HTML,
                // while quoteDocument keeps the unsanitized text.
                val content = this.views.sanitizer.sanitize(htmlQuote)
                views.htmlView.load(content, cacheLink, null)
                // The editor gets a reply built from the plain-text preview of the original body,
                // not from the HTML quote.
                val replied = settings.formatReply(message.info,
                        PartPreviewer.preview(previewLink, TextFormat.TEXT), this.composeOptions.replyTemplate)
                views.bodyEditor.setText(ConcurrencyUtils.toUnixNewlines(replied))
            }
            TextFormat.TEXT -> {
                if (this.composeOptions.isQuoteEnabled() && (action === MessageComposeActivity.ComposeAction.REPLY
                            || action === MessageComposeActivity.ComposeAction.REPLY_ALL)) {
                    // Only the first match of the reply prefix is replaced, with CRLF; content
                    // without a match is formatted unchanged.
                    val pattern = ReplyPrefixRegex.replyPrefix
                    val matcher = pattern.matcher(content)
                    if (matcher.find()) {
                        content = pattern.matcher(content).replaceFirst("\r\n")
                    }
                }
                content = this.settings.formatReply(message.info, content, this.composeOptions.replyTemplate)
                this.lastQuotedText = content
                views.bodyEditor.setText(ConcurrencyUtils.toUnixNewlines(content))
            }
            else -> {
            }
        }
        // Runs last so applyQuoteState sees the contentFormat chosen above.
        if (showQuote) {
            applyQuoteState(Visibility.SHOW)
        } else {
            applyQuoteState(Visibility.HIDE)
        }
    }
}

/** app.analytics.ConcurrencyUtils.toUnixNewlines (that file is pending: it needs the ad SDK's internals). */
private object ConcurrencyUtils {
    /**
     * Returns null for null input; only CRLF pairs become LF, so a lone CR survives, e.g.
     * "a\r\nb\rc" becomes "a\nb\rc".
     */
    fun toUnixNewlines(text: String?): String? = text?.replace("\r\n", "\n")
}
