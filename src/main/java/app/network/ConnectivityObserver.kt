/*
 * Contract for a connectivity monitor that can be started, stopped, queried, and given listeners.
 */
package app.network


interface ConnectivityObserver {
    fun start()
    fun stop()
    fun isConnected(): Boolean
    fun addListener(listener: StateListener)
    fun removeListener(listener: StateListener)
}
