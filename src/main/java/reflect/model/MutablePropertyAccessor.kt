/*
 * Receiver-based property accessor combined with property metadata; it declares no members of its
 * own.
 */
package reflect.model

interface MutablePropertyAccessor<T, V> : PropertyAccessor<T, V>, PropertyInfo<V>
