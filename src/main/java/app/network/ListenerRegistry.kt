/*
 * Keeps the listener set for a connectivity observer and fans out connect and disconnect events,
 * while subclasses supply start, stop and isConnected.
 */
package app.network

import java.util.concurrent.CopyOnWriteArraySet

abstract class ListenerRegistry : ConnectivityObserver {

    private val listeners = CopyOnWriteArraySet<StateListener>()

    @Synchronized
    override fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    /**
     * Callbacks run while the registry's lock is held, so add or remove calls from other threads
     * wait until every listener returns.
     */
    @Synchronized
    protected fun notifyConnected() {
        listeners.forEach { it.onConnected() }
    }

    @Synchronized
    protected fun notifyDisconnected() {
        listeners.forEach { it.onDisconnected() }
    }
}
