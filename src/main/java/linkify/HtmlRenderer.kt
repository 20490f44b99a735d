/*
 * Renders s into out as HTML inside an auto-direction div. It escapes markup characters and
 * applies the modifications found by the finders. render sorts every finder's results by start and
 * walks the text once, with endIndex marking how much of s is written. Wrappers stay on a stack
 * until the text reaches their end.
 */
package linkify

import java.util.ArrayDeque

class HtmlRenderer(
	private val s: CharSequence,
	private val out: StringBuilder,
	private val preformatted: Boolean,
) {
	fun appendChar(c: Char) {
		out.apply {
			// Escapes the HTML-significant characters, drops carriage returns and turns line feeds
			// into line breaks.
			when (c) {
				'&' -> append("&amp;")
				'<' -> append("&lt;")
				'>' -> append("&gt;")
				'\r' -> {}
				'\n' -> append("<br>")
				else -> append(c)
			}
		}
	}

	fun append(string: String) {
		out.append(string)
	}

	fun appendRange(startIndex: Int, endIndex: Int) {
		var i = startIndex
		out.apply {
			// Preserve newline sequences if the input had them.
			if (preformatted) {
				while (i < endIndex) {
					appendChar(s[i++])
				}
			}
			// Otherwise keep runs of spaces visible by writing them as non-breaking spaces, since HTML collapses
			// whitespace.
			else if (i < endIndex) {
				if (s[i] == ' ') {
					append('\u00A0')
					i++
				}
				var numSpaces = 0
				while (i < endIndex) {
					if (s[i] == ' ') {
						numSpaces++
					} else {
						// A run of n spaces becomes n-1 non-breaking spaces and one ordinary
						// space, so three spaces before 'x' give two non-breaking spaces, then a
						// space.
						if (numSpaces > 0) {
							numSpaces--
							for (j in 0 until numSpaces) {
								append('\u00A0')
							}
							append(' ')
							numSpaces = 0
						}
						appendChar(s[i])
					}
					i++
				}
				if (numSpaces > 0) {
					numSpaces--
					for (j in 0 until numSpaces) {
						append('\u00A0')
					}
					append(' ')
				}
			}
		}
	}

	fun render() {
		out.append("<div dir=\"auto\">")
		var endIndex = 0
		val outerWrappers = ArrayDeque<HtmlModification.Wrapper>()
		finders.flatMap { it.find(s) }
			.sortedBy { it.start }
			.forEach {
				// Close the outer wrappers that end before this modification starts.
				while (it.start >= (outerWrappers.peek()?.end ?: Int.MAX_VALUE)) {
					val outerWrapper = outerWrappers.pop()
					appendRange(endIndex, outerWrapper.end)
					outerWrapper.closeTag(this)
					endIndex = outerWrapper.end
				}
				appendRange(endIndex, it.start)
				// A modification may not extend past the innermost open wrapper; a partial overlap
				// throws IllegalStateException here.
				check(it.end <= (outerWrappers.peek()?.end ?: Int.MAX_VALUE)) {
					"HtmlModification $it must be fully contained within outer HtmlModification ${outerWrappers.peek()}"
				}
				when (it) {
					is HtmlModification.Wrapper -> {
						it.openTag(this)
						outerWrappers.push(it)
						// The wrapper's inner text is not consumed yet; it is written later,
						// before its closing tag.
						endIndex = it.start
					}
					is HtmlModification.Insertion -> {
						it.insert(this)
						// The insertion's range is skipped, so its output replaces that text.
						endIndex = it.end
					}
				}
			}
		while (!outerWrappers.isEmpty()) {
			val outerWrapper = outerWrappers.pop()
			appendRange(endIndex, outerWrapper.end)
			outerWrapper.closeTag(this)
			endIndex = outerWrapper.end
		}
		appendRange(endIndex, s.length)
		out.append("</div>")
	}

	fun interface MatchFinder {
		fun find(input: CharSequence): List<HtmlModification>
	}

	companion object {
		private val finders = listOf<MatchFinder>(NotPrintedFinder, StyleFinder, UrlFinder)
	}
}
