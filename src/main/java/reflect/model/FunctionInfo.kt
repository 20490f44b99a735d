/*
 * Function model adding external, infix, inline and operator flags to the invocable contract.
 */
package reflect.model

interface FunctionInfo<out R> : Invocable<R>, Function<R> {

    override val isSuspend: Boolean

    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean
}
