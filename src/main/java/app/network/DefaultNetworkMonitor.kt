/*
 * Tracks the default network on API 24+ and tells ListenerRegistry listeners about each available
 * or lost callback. The cached state is read and written under the monitor's own lock. The started
 * flag makes start register the callback at most once and stop unregister it at most once. Until
 * the first callback arrives, isConnected asks ConnectivityManager whether the active network has
 * the internet capability.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.logging.ErrorReporter

@RequiresApi(Build.VERSION_CODES.N)
class DefaultNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
) : ListenerRegistry() {
    /**
     * Null means no callback has fired yet, which sends isConnected to the ConnectivityManager
     * query.
     */
    private var networkAvailable: Boolean? = null
    private var started = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            ErrorReporter.log("Network available: $network")
            // Locks the outer monitor, not the callback object, so this shares one lock with
            // isConnected, start and stop.
            synchronized(this@DefaultNetworkMonitor) {
                networkAvailable = true
                notifyConnected()
            }
        }

        override fun onLost(network: Network) {
            ErrorReporter.log("Network lost: $network")
            synchronized(this@DefaultNetworkMonitor) {
                networkAvailable = false
                notifyDisconnected()
            }
        }
    }

    override fun isConnected(): Boolean {
        return synchronized(this) {
            networkAvailable
        } ?: connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
    }

    @Synchronized
    override fun start() {
        if (!started) {
            started = true
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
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
