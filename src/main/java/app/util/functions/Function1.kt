/*
 * One-argument function type: contravariant input, covariant result, called through invoke.
 */
package app.util.functions

interface Function1<in P1, out R> : kotlin.Function<R> {
    operator fun invoke(arg1: P1): R
}
