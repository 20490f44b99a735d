/*
 * Builds analytics events for the ad lifecycle (request, load, impression, click, close, show
 * failure, memory limit) and sends them, filtered by remote configuration. Each log method starts
 * from buildBaseParams, which adds the format, unit, placement, app version and network details,
 * then adds its own fields and hands off to logEventIfEnabled. That method decides by log level
 * and event category whether sendEvent runs. sendEvent drops events whose format RemoteConfig
 * bans, then logs the event and bumps its stored frequency. Impression revenue is also recorded as
 * lifetime value and passed by reflection to a plugin class.
 */
package app.ads

import ad.sdk.config.AdFormat
import ad.sdk.config.AdSdkConfig
import ads.prefs.RemoteConfig
import app.analytics.AdsSettings
import app.analytics.AnalyticsHelper
import app.analytics.PrilaRenHelper as SdkLog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdValue
import java.net.NetworkInterface
import java.util.Collections

object AdEvents {

    @JvmStatic
    fun buildBaseParams(adFormat: AdFormat, adUnitId: String, placement: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("AdFormat", adFormat.toString())
        bundle.putString("AdUnitId", adUnitId)
        if (placement != null) {
            bundle.putString("Placement", placement)
        }
        val context = AdSdkConfig.context
        if (context != null) {
            var versionName: String? = null
            try {
                // If the package lookup fails, "Version" is still written, with a null value.
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            bundle.putString("Version", versionName)
            // 0 offline, 1 2G, 2 3G, 3 4G, 4 5G, 5 Wi-Fi, 6 other; 10 is added behind a VPN
            var connectionType = 4
            var isVpn = false
            try {
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                // getNetworkCapabilities needs API 23, so older devices always take the
                // interface-scan branch below.
                val networkCapabilities = if (Build.VERSION.SDK_INT >= 23) {
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                } else {
                    null
                }
                // A null result, whether from an old API level or no active network, falls back to
                // checking whether an interface named "tun0" is up.
                if (networkCapabilities != null) {
                    // Transport 4 is the platform's VPN transport constant.
                    isVpn = networkCapabilities.hasTransport(4)
                } else {
                    val arrayList = ArrayList<String>()
                    try {
                        val list = Collections.list(NetworkInterface.getNetworkInterfaces())
                        for (networkInterface in list) {
                            if (networkInterface.isUp) {
                                arrayList.add(networkInterface.name)
                            }
                        }
                    } catch (e2: Exception) {
                    }
                    isVpn = arrayList.contains("tun0")
                }
            } catch (e3: Exception) {
            }
            // The VPN flag is added on top of the connection code, so Wi-Fi behind a VPN reports
            // 10 + 5 = 15.
            val vpnOffset = if (isVpn) 10 else 0
            val activeNetworkInfo = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
                connectionType = 0
            } else {
                val activeNetworkInfo1 = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                // Type 1 is the platform's Wi-Fi network type; Wi-Fi is checked before any
                // cellular lookup.
                if (activeNetworkInfo1 != null && activeNetworkInfo1.isConnected && activeNetworkInfo1.type == 1) {
                    connectionType = 5
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                    val telephonyNetworkType = (context.getSystemService("phone") as TelephonyManager).networkType
                    // Telephony type 20 matches no bucket, so the initial value 4 (5G) is kept.
                    if (telephonyNetworkType != 20) {
                        // Groups platform telephony type codes into the 2G/3G/4G codes listed
                        // above; unknown codes become 6.
                        connectionType = when (telephonyNetworkType) {
                            1, 2, 4, 7, 11 -> 1
                            3, 5, 6, 8, 9, 10, 12, 14, 15 -> 2
                            13 -> 3
                            else -> 6
                        }
                    }
                } else {
                    connectionType = 6
                }
            }
            val networkType = vpnOffset + connectionType
            val activeNetworkInfo2 = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            // NetworkState is reported separately from NetworkType, so an offline device gives
            // NetworkType 0 (or 10 behind a VPN) and NetworkState 0.
            val networkState = if (activeNetworkInfo2 != null && activeNetworkInfo2.isConnected) 1 else 0
            bundle.putInt("NetworkType", networkType)
            bundle.putInt("NetworkState", networkState)
        }
        return bundle
    }

    @JvmStatic
    fun incrementFrequency(adEvent: String) {
        // Only events listed in AdEventLists.ltvTiers are counted; any other event leaves the
        // prefs untouched.
        if (AdEventLists.ltvTiers.contains(adEvent)) {
            val prefs = OxPrefs.commonPrefs
            val str1 = "frequency_of$adEvent"
            // The count is capped at Int.MAX_VALUE - 1, so the +1 can never overflow: a stored
            // MAX_VALUE - 1 becomes MAX_VALUE, then is clamped back to MAX_VALUE - 1.
            prefs.edit().putInt(
                str1,
                minOf(prefs.getInt("frequency_of$adEvent", 0) + 1, Integer.MAX_VALUE - 1)
            ).apply()
        }
    }

    @JvmStatic
    fun isSupportedAdFormat(s: String?): Boolean {
        // Returns true when RemoteConfig bans the matched format, and callers skip logging on
        // true. Each format is matched by upper-case name or by the MAX label, ignoring case, and
        // passes its own code to isAdFormatBanned. Null, empty or unknown strings are never
        // banned.
        return when {
            s.isNullOrEmpty() -> false
            "BANNER".equals(s, ignoreCase = true) ||
                    MaxAdFormat.BANNER.getLabel().equals(s, ignoreCase = true) ||
                    MaxAdFormat.LEADER.getLabel().equals(s, ignoreCase = true) -> {
                RemoteConfig.isAdFormatBanned(1)
            }
            "MREC".equals(s, ignoreCase = true) ||
                    MaxAdFormat.MREC.getLabel().equals(s, ignoreCase = true) -> {
                RemoteConfig.isAdFormatBanned(2)
            }
            "INTERSTITIAL".equals(s, ignoreCase = true) || MaxAdFormat.INTERSTITIAL.getLabel().equals(s, ignoreCase = true) -> {
                RemoteConfig.isAdFormatBanned(4)
            }
            "REWARDED".equals(s, ignoreCase = true) || MaxAdFormat.REWARDED.getLabel().equals(s, ignoreCase = true) -> {
                RemoteConfig.isAdFormatBanned(8)
            }
            else -> false
        }
    }

    @JvmStatic
    fun logEventIfEnabled(adEvent: String, bundle: Bundle?) {
        // Memory-limit events bypass the log level and are always sent.
        if (AdEventLists.memoryLimitEvents.contains(adEvent)) {
            sendEvent(adEvent, bundle)
            return
        }

        // Debug builds force level 2; otherwise the level comes from remote config and defaults to
        // 0, which disables all other events.
        val logLevel = if (AdsSettings.isDebug) {
            2
        } else {
            RemoteConfig.getInt("adsdk_log_level", 0)
        }

        if (logLevel == 0) return

        // Levels are cumulative: level N sends events in categories 1 through N. For example,
        // level 2 sends category 1 and 2 events but not category 3. Negative levels send nothing,
        // and levels above 3 act like 3.
        if (logLevel >= 1) {
            if (AdEventLists.eventsByCategory[1]?.contains(adEvent) == true) {
                sendEvent(adEvent, bundle)
                return
            }
        }

        if (logLevel >= 2) {
            if (AdEventLists.eventsByCategory[2]?.contains(adEvent) == true) {
                sendEvent(adEvent, bundle)
                return
            }
        }

        if (logLevel >= 3) {
            if (AdEventLists.eventsByCategory[3]?.contains(adEvent) == true) {
                sendEvent(adEvent, bundle)
                return
            }
        }
    }

    @JvmStatic
    fun sendEvent(adEvent: String, params: Bundle?) {
        // Reads the format from "AdFormat", falling back to lower-case "adformat" when the first
        // key is missing or empty.
        val mPlacement = params?.getString("AdFormat").takeIf { !TextUtils.isEmpty(it) }?.toString() ?: params?.getString("adformat")
        // Banned formats return before logging, so their frequency is not incremented either.
        if (isSupportedAdFormat(mPlacement)) return
        val ctx = AdSdkConfig.context
        // Failures in reporting or logging are printed and swallowed, and the frequency count
        // below still increments.
        try {
            AttributionKeywords.getInstance().reportAdjustId()
            AnalyticsHelper.logEvent(ctx, adEvent, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        incrementFrequency(adEvent)
    }

    @JvmStatic
    fun truncateErrorMessage(str: String?): String? {
        // Keeps at most the first 99 characters: a 100-character message becomes 99 characters,
        // while 99 or fewer pass through unchanged.
        return if (str != null && str.length > 99) str.substring(0, 99) else str
    }

    @JvmStatic
    fun logMaxImpression(format: String?, ad: MaxAd) {
        // Lifetime value is recorded before the ban check, so revenue from banned formats still
        // counts.
        LifetimeValueTracker.recordLtv(ad.revenue)
        if (isSupportedAdFormat(ad.format.label)) return

        val revenue = ad.revenue
        val countryCode = AppLovinSdk.getInstance(AdSdkConfig.context).configuration.countryCode
        val adUnitId = ad.adUnitId
        val networkName = ad.networkName
        val networkPlacement = ad.networkPlacement
        val creativeId = ad.creativeId
        val placement = ad.placement
        val label = ad.format.label
        val coreLevel = OxPrefs.commonPrefs.getInt("core_level", 0)
        // Lazily creates the shared plugin loader
        if (OxDiscoveryLoader.instance == null) {
            synchronized(OxDiscoveryLoader::class.java) {
                if (OxDiscoveryLoader.instance == null) {
                    OxDiscoveryLoader.instance = OxDiscoveryLoader()
                }
            }
        }
        // When the loader has no plugin class, the impression is silently not forwarded.
        val pluginClass = OxDiscoveryLoader.instance!!.pluginClass ?: return
        try {
            // The plugin is a Kotlin object, so its singleton is read from the static INSTANCE
            // field. The parameter-type list must match the argument order below exactly, or
            // lookup fails and only the error is logged.
            val instance = pluginClass.getField("INSTANCE").get(null)
            pluginClass.getDeclaredMethod(
                "logMaxImpressionRevenue",
                Context::class.java, String::class.java, Double::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType
            ).invoke(
                instance,
                AdSdkConfig.context, format, revenue,
                countryCode,
                adUnitId, networkName, networkPlacement,
                creativeId, placement, label,
                coreLevel
            )
        } catch (e: ReflectiveOperationException) {
            SdkLog.logError("Internal error in OxDiscoveryPlugin：$e")
        }
    }

    @JvmStatic
    fun logMemoryLimited(adFormat: AdFormat, adUnitId: String, placement: String?) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        val appAvailableMemory = DeviceInfo.getAppAvailableMemoryMb()
        val availableMemory = DeviceInfo.getAvailableMemoryMb()
        // Reports the smaller of the app and device limits and names which one it was. For
        // example, app 300 MB and device 200 MB give 200 and "device_memory_limit"; a tie is
        // labelled "app_memory_limit".
        val freeMemory = minOf(appAvailableMemory, availableMemory)
        val limitType = if (availableMemory < appAvailableMemory) {
            "device_memory_limit"
        } else {
            "app_memory_limit"
        }

        params.putLong("FreeMemory", freeMemory)
        params.putString("MemoryLimitType", limitType)
        logEventIfEnabled("Ad_Memory_Limited", params)
        SdkLog.logError("Memory limit reached!\nadFormat:$adFormat\nadUnitId:$adUnitId\nplacement:$placement\nfreeMemory$freeMemory")
    }

    @JvmStatic
    fun logAdRequest(adFormat: AdFormat, adUnitId: String, placement: String?) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        // Channel and campaign are added only when sanitizeKey returns a non-null value.
        AttributionKeywords.sanitizeKey(AttributionKeywords.getInstance().channel)?.let {
            params.putString("Channel", it)
        }
        AttributionKeywords.sanitizeKey(AttributionKeywords.getInstance().campaign)?.let {
            params.putString("Campaign", it)
        }
        logEventIfEnabled("Ad_Request", params)
    }

    @JvmStatic
    fun logAdLoaded(
        adFormat: AdFormat,
        adUnitId: String,
        placement: String?,
        duration: Long,
        networkName: String?,
        networkPlacement: String?,
        networkResponses: Int,
        latencyMillis: Long,
        creativeId: String?,
        value: Double
    ) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        params.putLong("LoadedDuration", duration)
        networkName?.let { params.putString("NetworkName", it) }
        networkPlacement?.let { params.putString("WaterfallName", it) }
        // A negative response count or latency leaves that key out of the bundle rather than
        // logging it.
        if (networkResponses >= 0) params.putInt("NetworkResponses", networkResponses)
        if (latencyMillis >= 0) params.putLong("LatencyMillis", latencyMillis)
        creativeId?.let { params.putString("CreativeId", it) }
        params.putDouble("Revenue", value)
        logEventIfEnabled("Ad_Loaded", params)
    }

    @JvmStatic
    fun logAdShowFailed(
        adFormat: AdFormat,
        adUnitId: String,
        placement: String?,
        networkName: String?,
        networkPlacement: String?,
        networkResponses: Int,
        creativeId: String?,
        errMessage: String?,
        failDuration: Long
    ) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        networkName?.let { params.putString("NetworkName", it) }
        networkPlacement?.let { params.putString("WaterfallName", it) }
        if (networkResponses >= 0) params.putInt("NetworkResponses", networkResponses)
        creativeId?.let { params.putString("CreativeId", it) }
        // Error text is cut to 99 characters before it goes into the bundle.
        errMessage?.let { params.putString("Error", truncateErrorMessage(it)) }
        params.putLong("FailedDuration", failDuration)
        logEventIfEnabled("Ad_Show_Failed", params)
    }

    @JvmStatic
    fun logAdClick(
        adFormat: AdFormat,
        adUnitId: String,
        placement: String?,
        networkName: String?,
        networkPlacement: String?,
        networkResponses: Int,
        creativeId: String?,
        value: Double
    ) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        networkName?.let { params.putString("NetworkName", it) }
        networkPlacement?.let { params.putString("WaterfallName", it) }
        if (networkResponses >= 0) params.putInt("NetworkResponses", networkResponses)
        creativeId?.let { params.putString("CreativeId", it) }
        params.putDouble("Revenue", value)
        logEventIfEnabled("Ad_Click", params)
    }

    @JvmStatic
    fun logAdImpression(
        adFormat: AdFormat,
        adUnitId: String,
        placement: String?,
        networkName: String?,
        networkPlacement: String?,
        networkResponses: Int,
        latencyMillis: Long,
        creativeId: String?,
        value: Double
    ) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        networkName?.let { params.putString("NetworkName", it) }
        networkPlacement?.let { params.putString("WaterfallName", it) }
        if (networkResponses >= 0) params.putInt("NetworkResponses", networkResponses)
        if (latencyMillis >= 0) params.putLong("LatencyMillis", latencyMillis)
        creativeId?.let { params.putString("CreativeId", it) }
        params.putDouble("Revenue", value)
        logEventIfEnabled("Ad_Impression", params)
    }

    @JvmStatic
    fun logAdClose(
        adFormat: AdFormat,
        adUnitId: String,
        placement: String?,
        networkName: String?,
        networkPlacement: String?,
        networkResponses: Int,
        latencyMillis: Long,
        creativeId: String?,
        value: Double,
        showDuration: Long
    ) {
        val params = buildBaseParams(adFormat, adUnitId, placement)
        networkName?.let { params.putString("NetworkName", it) }
        networkPlacement?.let { params.putString("WaterfallName", it) }
        if (networkResponses >= 0) params.putInt("NetworkResponses", networkResponses)
        if (latencyMillis >= 0) params.putLong("LatencyMillis", latencyMillis)
        creativeId?.let { params.putString("CreativeId", it) }
        params.putDouble("Revenue", value)
        // Showing duration is stored as a double, unlike the long durations in the other events.
        params.putDouble("ShowingDuration", showDuration.toDouble())
        logEventIfEnabled("Ad_Close", params)
    }

    @JvmStatic
    fun logAdmobImpression(
        customAdUnitId: String?, format: AdFormat?, placement: String?,
        value: AdValue, networkName: String?
    ) {
        // Micros are converted to currency units before recording, e.g. 2,500,000 micros gives
        // 2.5.
        LifetimeValueTracker.recordLtv(value.valueMicros / 1000000.0)
        // format must be non-null; a null value throws here before anything is forwarded.
        if (isSupportedAdFormat(format!!.name)) return

        val valueMicros = value.valueMicros
        val precisionType = value.precisionType
        val formatName = format.name
        // The raw micros value and precision type are forwarded unchanged, and the plugin method's
        // signature declares them as long and int.
        val coreLevel = OxPrefs.commonPrefs.getInt("core_level", 0)
        // Lazily creates the shared plugin loader
        if (OxDiscoveryLoader.instance == null) {
            synchronized(OxDiscoveryLoader::class.java) {
                if (OxDiscoveryLoader.instance == null) {
                    OxDiscoveryLoader.instance = OxDiscoveryLoader()
                }
            }
        }
        val pluginClass = OxDiscoveryLoader.instance!!.pluginClass ?: return
        try {
            val instance = pluginClass.getField("INSTANCE").get(null)
            pluginClass.getDeclaredMethod(
                "logAdmobImpressionRevenue", Context::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            ).invoke(
                instance,
                AdSdkConfig.context,
                networkName,
                customAdUnitId,
                formatName,
                placement,
                valueMicros,
                precisionType,
                coreLevel
            )
        } catch (e: ReflectiveOperationException) {
            SdkLog.logError("Internal error in OxDiscoveryPlugin:$e")
        }
    }
}
