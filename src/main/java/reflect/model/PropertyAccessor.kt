/*
 * Reads a property through a receiver, exposing its value, its delegate and a getter usable as a
 * function.
 */
package reflect.model

interface PropertyAccessor<T, out V> : PropertyInfo<V>, Function1<T, V> {
    operator fun get(receiver: T): V

    fun getDelegate(receiver: T): Any?

    val getter: PropertyGetter<T, V>

    interface PropertyGetter<T, out V> : PropertyInfo.ExtendedPropertyInfo<V>, Function1<T, V>
}
