/*
 * Subscribers are kept in one list; post delivers the event to all of them in registration order.
 */
package app.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/** The app's event bus: every posted event reaches each registered subscriber on the main thread. */
class EventHub {
    /**
     * Iteration runs over a snapshot, so registering or unregistering during a delivery does not
     * disturb the loop in progress.
     */
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun register(subscriber: (Any) -> Unit) {
        // Registering the same lambda twice still delivers each event to it only once.
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        val deliver = Runnable { subscribers.forEach { it(event) } }
        // On the main thread, delivery finishes before post returns; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else Handler(Looper.getMainLooper()).post(deliver)
    }

    companion object {
        private val default = EventHub()

        @JvmStatic
        fun getDefault(): EventHub = default
    }
}
