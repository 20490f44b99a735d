/*
 * Wraps a regex search so that it runs only when invoked, from a fixed start index.
 */
package app.regex

class DeferredFindResult(
    private val finder: Regex,
    private val input: CharSequence,
    private val startIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Returns the first match at or after startIndex, or null when there is none. Regex.find
        // throws if startIndex lies outside 0..input.length.
        val matchIsLookup = finder.find(input, startIndex)
        return matchIsLookup
    }
}
