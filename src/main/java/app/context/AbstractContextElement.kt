/*
 * Provides a coroutine context element identified by a constructor-supplied key; fold applies the
 * operation once to this element, and get and minusKey use Element's defaults, matching only that
 * key.
 */
package app.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

abstract class AbstractContextElement(
    override val key: CoroutineContext.Key<*>,
) : Element {
    override fun <R : Any?> fold(
        initial: R,
        operation: Function2<R, Element, R>,
    ): R =
        operation(initial, this)

    override fun <E : Element> get(key: CoroutineContext.Key<E>): E? =
        super.get(
            key,
        )

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super.minusKey(
            key,
        )
}
