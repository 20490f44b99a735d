/*
 * Function type taking any number of untyped arguments, also exposing FunctionBase arity.
 */
package app.util.functions

import kotlin.jvm.internal.FunctionBase

interface VarargFunction<out R> : kotlin.Function<R>, FunctionBase<R> {
    operator fun invoke(vararg args: Any?): R
}
