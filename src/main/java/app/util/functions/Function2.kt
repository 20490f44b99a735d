/*
 * Two-argument function type with contravariant inputs and covariant result, called through
 * invoke.
 */
package app.util.functions

interface Function2<in P1, in P2, out R> : kotlin.Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
