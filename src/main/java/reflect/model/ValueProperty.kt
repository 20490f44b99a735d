/*
 * Joins receiver-less value access with property metadata and declares no members of its own.
 */
package reflect.model

interface ValueProperty<out V> : ValueAccessor<V>, PropertyInfo<V>
