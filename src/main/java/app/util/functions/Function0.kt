/*
 * Zero-argument function type whose invoke operator returns a covariant result.
 */
package app.util.functions

interface Function0<out R> : kotlin.Function<R> {
    operator fun invoke(): R
}
