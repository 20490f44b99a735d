/*
 * Joins two lists into one, keeping first's elements before second's.
 */
package util

object ListUtils {
    @JvmStatic
    fun <T> concat(first: List<T>, second: List<T>): List<T> = first + second
}
