/*
 * Base ad controller that tracks whether it is active, whether a load is in progress, and a retry
 * count. The loading flag and retry count are volatile so threads see each other's updates. On
 * every platform except MAX it registers a connectivity broadcast receiver at construction. The
 * receiver wraps a SettingsClickHandler tied to this controller, and a main-looper handler is kept
 * for posting work.
 */
package app.ads

import ad.sdk.config.AdEventCallback
import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

abstract class NetworkAwareAdController<T : AdStateBase>(
    activity: Activity,
    adUnitName: String,
    params: List<String>,
    @JvmField val adPlatform: AdEventCallback
) : AdUnitLoader<T>(adUnitName, params, adPlatform) {

    @JvmField
    var isActive = true
    @JvmField
    @Volatile
    var isLoading = false
    
    @JvmField
    @Volatile
    var retryCount = 0

    @JvmField
    var connectivityReceiver: NetworkMonitor? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        // MAX-platform controllers get no receiver, so connectivityReceiver stays null for them.
        if (adPlatform != AdEventCallback.MAX) {
            connectivityReceiver = NetworkMonitor(activity).also {
                it.receiver = NetworkMonitor.ConnectivityReceiver(SettingsClickHandler(this))
                @Suppress("DEPRECATION")
                activity.registerReceiver(
                    it.receiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            }
        }
    }

}
