/*
 * Three-argument function type: contravariant inputs, covariant result, callable through invoke.
 */
package app.util.functions

interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
