/*
 * Generic class with type parameter T and no members or state.
 */
package viewmodel

class TypeHolder<T>
