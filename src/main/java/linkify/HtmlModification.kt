package linkify

/** A change the renderer makes to a range [start, end) of the plain text it turns into HTML. */
sealed class HtmlModification(val start: Int, val end: Int) {

	/** Keeps the range's text and puts markup around it. */
	abstract class Wrapper(start: Int, end: Int) : HtmlModification(start, end) {
		abstract fun openTag(renderer: HtmlRenderer)
		abstract fun closeTag(renderer: HtmlRenderer)
	}

	/** Replaces the range's text with markup. */
	abstract class Insertion(start: Int, end: Int) : HtmlModification(start, end) {
		abstract fun insert(renderer: HtmlRenderer)
	}

	override fun toString() = "${javaClass.simpleName}(start=$start, end=$end)"
}
