/*
 * Monitors connectivity on API 23+ and counts the active network as connected only if it has the
 * internet capability. On each available or lost callback it re-reads the active network and the
 * connected flag. It notifies listeners only when the Network object or the flag changed since the
 * last callback. The started flag makes start and stop add and remove the callback at most once
 * each.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import app.logging.ErrorReporter

@RequiresApi(Build.VERSION_CODES.M)
class MarshmallowNetworkMonitor(private val connectivityManager: ConnectivityManager) : ListenerRegistry() {
    private var lastNetwork: Network? = null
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
            val network = connectivityManager.activeNetwork
            val connected = isConnected()
            synchronized (this@MarshmallowNetworkMonitor) {
                // Switching from Wi-Fi to mobile while staying connected still notifies, because
                // the Network object differs. A lost callback for a network that was not active
                // leaves both values equal and is ignored.
                if (network != lastNetwork || connected != lastConnected) {
                    lastNetwork = network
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
        // With no active network it reports disconnected without querying capabilities.
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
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
