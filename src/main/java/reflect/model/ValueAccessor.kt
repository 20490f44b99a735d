/*
 * Property read without a receiver, through get, its delegate, or a no-argument getter.
 */
package reflect.model

interface ValueAccessor<out V> : PropertyInfo<V>, Function0<V> {
    fun get(): V

    val delegate: Any?

    val getter: ValueGetter<V>

    interface ValueGetter<out V> : PropertyInfo.ExtendedPropertyInfo<V>, Function0<V>
}
