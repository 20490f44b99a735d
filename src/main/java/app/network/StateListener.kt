/*
 * Callbacks a connectivity monitor calls when the network connects or disconnects.
 */
package app.network

interface StateListener {
    fun onConnected()
    fun onDisconnected()
}
