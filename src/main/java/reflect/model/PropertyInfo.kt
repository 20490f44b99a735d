/*
 * Property metadata that adds const and lateinit flags to the invocable contract.
 */
package reflect.model

interface PropertyInfo<out V> : Invocable<V> {

    interface ExtendedPropertyInfo<out V> : FunctionInfo<V>

    val isConst: Boolean

    val isLateinit: Boolean
}
