package linkify

/** The signature, from a "-- " line to the end of the text, is wrapped so that it can be styled apart. */
object StyleFinder : HtmlRenderer.MatchFinder {
	private val signatureSeparator = Regex("(?m)^-- \\r?$")

	override fun find(input: CharSequence): List<HtmlModification> {
		val match = signatureSeparator.find(input) ?: return emptyList()
		return listOf(Signature(match.range.first, input.length))
	}

	class Signature(start: Int, end: Int) : HtmlModification.Wrapper(start, end) {
		override fun openTag(renderer: HtmlRenderer) {
			renderer.append("<div class='k9mail-signature'>")
		}

		override fun closeTag(renderer: HtmlRenderer) {
			renderer.append("</div>")
		}
	}
}
