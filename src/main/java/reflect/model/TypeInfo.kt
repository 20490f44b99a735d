/*
 * Type model element whose only declared capability is exposing annotations.
 */
package reflect.model

interface TypeInfo : AnnotationHolder
