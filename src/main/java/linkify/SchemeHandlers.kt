package linkify

/** The URI schemes that are linked, each with the rule for where its URI ends. */
object SchemeHandlers {

	fun interface Handler {
		/** The URI that starts at [startIndex] of [input] (at its scheme). */
		fun toMatch(startIndex: Int, input: CharSequence): UriMatch
	}

	/** Web addresses: the characters RFC 3986 allows, less closing punctuation and unbalanced brackets. */
	private val web = Handler { startIndex, input ->
		endOfUri(startIndex, input) { c -> c.isLetterOrDigit() || c in "-._~:/?#[]@!$&'()*+,;=%" }
	}

	/** Other schemes (mail addresses, payment URIs): up to white space or markup characters. */
	private val generic = Handler { startIndex, input ->
		endOfUri(startIndex, input) { c -> !c.isWhitespace() && c !in "<>\"" }
	}

	val handlers: Map<String, Handler> = mapOf(
		"http" to web, "https" to web, "rtsp" to web,
		"mailto" to generic, "bitcoin" to generic, "ethereum" to generic
	)

	private inline fun endOfUri(startIndex: Int, input: CharSequence, allowed: (Char) -> Boolean): UriMatch {
		var end = startIndex
		while (end < input.length && allowed(input[end])) end++
		// Sentence punctuation after a link is not part of it, nor is a closing bracket it never opened.
		while (end > startIndex) {
			val last = input[end - 1]
			val open = input.subSequence(startIndex, end).count { it == '(' }
			val close = input.subSequence(startIndex, end).count { it == ')' }
			if (last in ".,;:!?'\"" || (last == ')' && close > open)) end-- else break
		}
		return UriMatch(startIndex, end, input.subSequence(startIndex, end))
	}
}
