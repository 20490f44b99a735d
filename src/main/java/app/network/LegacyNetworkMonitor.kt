/*
 * Monitors connectivity through the NetworkInfo API for devices below API 23. Every available or
 * lost callback re-reads the active network type and the connected state. Listeners hear connected
 * or disconnected only when either value differs from the last pair seen, which filters out
 * repeated callbacks for the same transition. The started flag makes start and stop register and
 * unregister the callback at most once each.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import app.logging.ErrorReporter

class LegacyNetworkMonitor(private val connectivityManager: ConnectivityManager) : ListenerRegistry() {
    private var lastNetworkType: Int? = null
    private var lastConnected: Boolean? = null
    private var started = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            ErrorReporter.log("Network available: $network")
            updateState()
        }

        override fun onLost(network: Network) {
            ErrorReporter.log("Network lost: $network")
            updateState()
        }

        private fun updateState() {
            val networkType = connectivityManager.activeNetworkInfo?.type
            val connected = isConnected()
            synchronized(this@LegacyNetworkMonitor) {
                // The compare-and-set under the monitor lock stops two racing callbacks from both
                // notifying the same state. For example, a second onAvailable with an unchanged
                // type and connected=true sends nothing.
                if (networkType != lastNetworkType || connected != lastConnected) {
                    lastNetworkType = networkType
                    lastConnected = connected

                    if (connected) {
                        notifyConnected()
                    } else {
                        notifyDisconnected()
                    }
                }
            }
        }
    }

    override fun isConnected(): Boolean {
        val network: NetworkInfo? = connectivityManager.activeNetworkInfo
        return network != null && network.isConnected
    }

    @Synchronized
    override fun start() {
        if (!started) {
            started = true
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    @Synchronized
    override fun stop() {
        if (started) {
            started = false
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
