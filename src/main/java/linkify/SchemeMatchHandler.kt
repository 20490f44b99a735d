/*
 * Builds a UriMatch from a regex match: the lowercased first group selects a scheme handler, which
 * parses from that group's start.
 */
package linkify

import java.util.Locale

class SchemeMatchHandler(val input: CharSequence) : (MatchResult) -> UriMatch {
	override operator fun invoke(match: MatchResult): UriMatch {
		val group = match.groups[1]!!
		val startIndex = group.range.start
		val scheme = group.value.lowercase(Locale.ROOT)
		val handler = SchemeHandlers.handlers[scheme] ?: throw AssertionError("Scheme not found: $scheme")
		return handler.toMatch(startIndex, input)
	}
}
