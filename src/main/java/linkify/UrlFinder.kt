/*
 * Link finder for the HTML renderer. schemeStart joins the handler map's schemes into one
 * case-insensitive pattern, and its lookbehind rejects a scheme preceded by a letter, digit, '.',
 * '+' or '-', so "xhttp:" starts nothing. Each hit is passed to SchemeMatchHandler, and the span
 * it returns becomes a Link.
 */
package linkify

/** Links: every "scheme:..." of a known scheme that starts a word becomes an anchor. */
object UrlFinder : HtmlRenderer.MatchFinder {
	private val schemeStart = Regex(
		"(?<![\\p{L}\\p{N}.+-])(" + SchemeHandlers.handlers.keys.joinToString("|") + "):",
		RegexOption.IGNORE_CASE
	)

	override fun find(input: CharSequence): List<HtmlModification> {
		val links = mutableListOf<HtmlModification>()
		var lastEnd = 0
		val handler = SchemeMatchHandler(input)
		for (match in schemeStart.findAll(input)) {
			if (match.range.first < lastEnd) continue
			val uriMatch = handler(match)
			// "scheme:" alone is no link.
			if (uriMatch.endIndex <= match.range.last + 1) continue
			links.add(Link(uriMatch))
			lastEnd = uriMatch.endIndex
		}
		return links
	}

	class Link(val match: UriMatch) : HtmlModification.Wrapper(match.startIndex, match.endIndex) {
		override fun openTag(renderer: HtmlRenderer) {
			// & and " are escaped so the URI cannot break out of the quoted href attribute.
			val href = match.uri.toString().replace("&", "&amp;").replace("\"", "&quot;")
			renderer.append("<a href=\"$href\">")
		}

		override fun closeTag(renderer: HtmlRenderer) {
			renderer.append("</a>")
		}
	}
}
