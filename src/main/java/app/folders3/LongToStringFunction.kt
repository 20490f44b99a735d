/*
 * Function object that turns a Long into its decimal string form.
 */
package app.folders3

internal object LongToStringFunction : Function1<Long, String> {
    override fun invoke(p1: Long): String {
        return p1.toString()
    }
}
