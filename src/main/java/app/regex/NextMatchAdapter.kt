/*
 * Steps a regex match forward, returning the following match or null after the last one.
 */
package app.regex

object NextMatchAdapter : Function1<MatchResult, Any?> {
    override fun invoke(match: MatchResult): Any? {
        return match.next()
    }
}
