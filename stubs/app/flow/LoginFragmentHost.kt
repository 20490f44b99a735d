// Stand-in for kotlinx.coroutines' ChannelFlow (kotlinx.coroutines.flow.internal; collectTo is protected there) as the app's copies in app.flow call it.
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

abstract class LoginFragmentHost<T> {
    /** Sends this flow's values into [scope]. */
    abstract suspend fun collectTo(scope: ProducerScope<T>)

    /** Starts [collectTo] in a producer in [scope] and returns its channel. */
    fun produce(scope: CoroutineScope): ReceiveChannel<T> = scope.produce { collectTo(this) }
}
