/*
 * Holds a found URI with its start and end indices; equality and hash use all three fields, so
 * equal values compare equal.
 */
package linkify

class UriMatch(val startIndex: Int, val endIndex: Int, val uri: CharSequence) {
	override fun equals(other: Any?) = when {
		this === other -> true
		other !is UriMatch -> false
		startIndex == other.startIndex && endIndex == other.endIndex && uri == other.uri -> true
		else -> false
	}

	override fun hashCode(): Int {
		return ((startIndex * 31) + endIndex) * 31 + uri.hashCode()
	}

	override fun toString() = "UriMatch(startIndex=$startIndex, endIndex=$endIndex, uri=$uri)"
}
