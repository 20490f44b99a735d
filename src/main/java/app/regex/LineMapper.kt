/*
 * Identity mapping for strings: each line comes back unchanged, as the same instance.
 */
package app.regex

object LineMapper : Function1<String, String> {
    override fun invoke(line: String): String {
        return line
    }
}
