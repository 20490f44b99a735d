/*
 * Suspending function that asks the downstream host to collect its values into the given producer
 * scope.
 */
package app.flow

import kotlinx.coroutines.channels.ProducerScope

class CollectToFunContinuation(
    private val downstream: LoginFragmentHost<Any?>
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        downstream.collectTo(scope)
    }
}
