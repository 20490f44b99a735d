/*
 * Accepts only strings with at least one character.
 */
package app.folders

object NonEmptyString : Function1<String, Boolean> {
    override fun invoke(str: String): Boolean {
        return str.length > 0
    }
}
