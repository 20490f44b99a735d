/*
 * Empty marker interface; implementing types gain no members, only the tag.
 */
package reflect.model

interface AnnotatedMarker
