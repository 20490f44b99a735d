/*
 * Named model element that can test whether a given value matches it.
 */
package reflect.model

interface NamedMember<T> : AnnotatedMarker, AnnotationHolder {
    fun name(): String

    fun matches(value: Any?): Boolean
}
