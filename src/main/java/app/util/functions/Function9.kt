/*
 * Nine-argument function type with contravariant inputs and a covariant result, called through
 * invoke.
 */
package app.util.functions

interface Function9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : kotlin.Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5, arg6: P6, arg7: P7, arg8: P8, arg9: P9): R
}
