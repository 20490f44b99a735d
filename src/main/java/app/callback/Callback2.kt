/*
 * Single-method functional interface for a no-argument, no-result callback.
 */
package app.callback

fun interface Callback2 {
    fun run()
}
