package app.mail.reply

import java.util.regex.Pattern

/**
 * Finds where a quote goes into an HTML body: group 1 of each pattern is the opening tag (first
 * occurrence) or the closing tag (last occurrence). Each pattern matches the whole text.
 */
object HtmlPatterns {
    @JvmField
    val htmlTag: Pattern = Pattern.compile("(?si:.*?(<html(?:>|\\s+[^>]*>)).*)")
    @JvmField
    val headTag: Pattern = Pattern.compile("(?si:.*?(<head(?:>|\\s+[^>]*>)).*)")
    @JvmField
    val bodyTag: Pattern = Pattern.compile("(?si:.*?(<body(?:>|\\s+[^>]*>)).*)")
    @JvmField
    val htmlEndTag: Pattern = Pattern.compile("(?si:.*(</html>).*?)")
    @JvmField
    val bodyEndTag: Pattern = Pattern.compile("(?si:.*(</body>).*?)")
}
