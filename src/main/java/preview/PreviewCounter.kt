/*
 * The provider's values sequence is walked once and its elements are counted. count simply
 * delegates to countValues.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Returns the number of values provided by a [PreviewParameterProvider].
 */
object PreviewCounter {
    @JvmStatic
    fun <T> PreviewParameterProvider<T>.count(): Int {
        return countValues()
    }

    @JvmStatic
    fun <T> PreviewParameterProvider<T>.countValues(): Int {
        var count = 0
        for (element in values) {
            // The pre-increment turns negative only after Int.MAX_VALUE elements. This check
            // raises ArithmeticException instead of returning a wrapped count.
            if (++count < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
        }
        return count
    }
}
