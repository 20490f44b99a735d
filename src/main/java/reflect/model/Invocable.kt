/*
 * Base contract for callable model elements, invoked with positional arguments or arguments keyed
 * in a map.
 */
package reflect.model

interface Invocable<out R> : AnnotationHolder {
    fun call(vararg args: Any?): R

    fun callBy(args: Map<Any, Any?>): R

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean



    val isSuspend: Boolean

    val name: String

    val parameters: List<Any>

    val returnType: TypeInfo

    val typeParameters: List<Any>

    /**
     * May be null, so callers cannot assume a visibility exists.
     */
    val visibility: Visibility?
}
