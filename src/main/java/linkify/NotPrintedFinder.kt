package linkify

/** Divider lines (a run of '-', '=' or '_', or an ASCII pair of scissors) are not printed: a rule takes their place. */
object NotPrintedFinder : HtmlRenderer.MatchFinder {
	private val dividerLine = Regex("(?:^|\\n)[ \\t]*(?:[-=_]{3,}|(?:-{2,} ?(?:>[%8]|[%8]<) ?-{2,})+)[ \\t]*(?:\\r?\\n|$)")

	override fun find(input: CharSequence): List<HtmlModification> =
		dividerLine.findAll(input).map { Divider(it.range.first, it.range.last + 1) }.toList()

	class Divider(start: Int, end: Int) : HtmlModification.Insertion(start, end) {
		override fun insert(renderer: HtmlRenderer) {
			renderer.append("<hr>")
		}
	}
}
