/*
 * Contract for model elements that expose their attached annotations as a list.
 */
package reflect.model

interface AnnotationHolder {
    val annotations: List<Annotation>
}
