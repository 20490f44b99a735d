/*
 * Same conversion as LongToStringFunction: a Long becomes its decimal text.
 */
package app.folders3

internal object LongToTextFunction : Function1<Long, String> {
    override fun invoke(p1: Long): String {
        return p1.toString()
    }
}
