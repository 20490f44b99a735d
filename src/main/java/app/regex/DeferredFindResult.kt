package app.regex

class DeferredFindResult(
    private val finder: RegexSplitter,
    private val input: CharSequence,
    private val startIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val matchIsLookup = finder.find(startIndex, input)
        return matchIsLookup
    }
}
