/*
 * Reacts to connectivity broadcasts for an ad controller reached through a SettingsClickHandler.
 * Losing connection cancels pending handler work; regaining it restarts loading from index 0 when
 * retries were counted.
 */
package app.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkMonitor(val context: Context) {
    var receiver: ConnectivityReceiver? = null

    class ConnectivityReceiver(
        monitor: SettingsClickHandler
    ) : BroadcastReceiver() {
        private var connected = false
        private var first = true
        private val listener: ConnectivityListener = monitor

        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                false)
            // The first broadcast is always handled; later ones only when the no-connectivity flag
            // differs from the last one seen.
            if (first) {
                connected = status
                first = false
            } else {
                if (connected == status)
                    return
                connected = status
            }
            // Throws ClassCastException if the target is not a NetworkAwareAdController.
            val controller = (listener as SettingsClickHandler).target as NetworkAwareAdController<*>
            if (status) {
                controller.mainHandler.removeCallbacksAndMessages(null)
            }
            else if (controller.retryCount != 0) {
                controller.mainHandler.removeCallbacksAndMessages(null)
                with(controller) {
                    if (isActive) {
                        retryCount = 0
                        val message = statusMessage
                        (this as AdUnitLoader<*>).statusMessage = message
                        loadAdAt(0, message)
                    }
                }
            }
        }
    }

    interface ConnectivityListener

}
