package app.ads

import ad.sdk.config.AdSdkConfig
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import app.analytics.PrilaRenHelper

object DeviceInfo {

    /**
     * Check if the device is available to connect to the network.
     *
     * @return true if the device is connected, false otherwise.
     */
    @JvmStatic
    val isNetworkConnected: Boolean
        get() {
            // Needs AdSdkConfig.context to be set. A null active network gives false.
            val connectivityManager =
                AdSdkConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    /**
     * Returns the available physical memory in MB
     *
     * @return Available memory in MB
     */
    fun getAvailableMemoryMb(): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = AdSdkConfig.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)

        // 1048576 is 1024 * 1024, and the division drops any remainder. For example, 3,221,225,472
        // bytes gives 3072 MB.
        var availableMegs = memoryInfo.availMem / 1048576L
        PrilaRenHelper.logDebug("DeviceAvailableMemory:" + availableMegs + "MB")
        return availableMegs
    }

    /**
     * Returns null when there is no metadata bundle, the key is absent, or the package is not
     * found.
     */
    fun getMetaDataValue(context: Context, name: String): Any? {
        var value: Any? = null
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val bundle = appInfo.metaData
            return if (bundle == null) {
                null
            } else {
                value = bundle[name]
                value
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return value
    }

    /**
     * Returns the available app memory in MB
     *
     * @return Available memory in MB
     */
    fun getAppAvailableMemoryMb(): Long {
        // Get the Max memory allocation for the VM
        val maxMemory = Runtime.getRuntime().maxMemory()

        // The total memory currently allocated to the VM.
        val totalMemory = Runtime.getRuntime().totalMemory()

        // Get the Free memory for this VM.
        val freeMemory = Runtime.getRuntime().freeMemory()

        // Used memory for this VM.  = TotalMemory - FreeMemory.
        val availableMemoryAd = maxMemory - (totalMemory - freeMemory)
        // Free memory is the heap limit minus the memory in use. For example, a max of 256 MB, a
        // total of 100 MB and 20 MB free leaves 176 MB.
        val availableMemoryInMB = availableMemoryAd / 1024 / 1024
        PrilaRenHelper.logDebug("AppAvailableMemory:" + availableMemoryInMB + "MB")
        return availableMemoryInMB
    }
}
