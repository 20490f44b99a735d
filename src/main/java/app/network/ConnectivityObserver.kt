package app.network

import push.controller.AutoSyncBridge

/**
 * Contract for tracking network state and reporting changes to registered listeners.
 */
interface ConnectivityObserver {
    fun start()
    fun stop()
    fun isConnected(): Boolean
    fun addListener(listener: AutoSyncBridge)
    fun removeListener(listener: AutoSyncBridge)
}
