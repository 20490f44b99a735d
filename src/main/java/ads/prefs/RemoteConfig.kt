/*
 * Resolves typed config values by checking, in order, a value already cached in
 * ObjectRegistry.entries, the local AdSdkConfig.remoteConfigDefaults map and the current
 * FirebaseRemoteConfig values. A cached value of the right type is returned at once. A local
 * default only replaces the caller's default. A remote value with source 2 replaces both and is
 * written into the registry. The memory and banned-format checks read their thresholds and masks
 * through getInt, so they use the same lookup chain.
 */
package ads.prefs

import ad.sdk.config.AdFormat
import ad.sdk.config.AdSdkConfig
import app.ads.DeviceInfo
import app.ads.ObjectRegistry
import kotlin.math.min
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * 远程配置读取工具。
 * 依次查找 ObjectRegistry 缓存、本地默认配置和远程配置，远程值会写入缓存。
 */
object RemoteConfig {

    // ================= 公共工具方法 =================

    /**
     * 读取一个字符串配置项，并利用 ObjectRegistry 进行缓存。
     *
     * @param key 配置项的 key。
     * @param defaultValue 配置项的默认值。
     * @return 配置项的字符串值。
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        // result starts as the caller's default and is overwritten only by a String-typed local
        // default; every failure path returns it.
        var result = defaultValue
        try {
            val registry = ObjectRegistry.entries
            val currentVal = registry[key]
            // Once a String is cached under this key, later calls return it without looking at the
            // defaults or remote values again.
            if (currentVal is String) {
                return currentVal
            }

            // 缓存中没有时，先尝试本地默认配置
            val defaults = AdSdkConfig.remoteConfigDefaults
            if (defaults.containsKey(key)) {
                val configDefault = defaults[key]
                if (configDefault is String) {
                    result = configDefault
                }
            }

            // 仅在值来源为 2 时采用远程值并写入缓存
            val remoteValue = FirebaseRemoteConfig.getInstance().all[key]
            // Remote values from any source other than 2 are ignored, leaving result as the local
            // or caller default.
            if (remoteValue != null && remoteValue.source == 2) {
                try {
                    val names = remoteValue.asString()
                    registry[key] = names
                    return names
                } catch (e: IllegalArgumentException) {
                    return result
                }
            }
        } catch (e: Exception) {
            // 出错时返回当前的默认值
        }
        return result
    }

    /**
     * 读取一个整数配置项，并利用 ObjectRegistry 进行缓存。
     */
    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        var result = defaultValue
        try {
            val registry = ObjectRegistry.entries
            val currentVal = registry[key]
            if (currentVal is Int) {
                return currentVal
            }

            // 默认回退逻辑
            val defaults = AdSdkConfig.remoteConfigDefaults
            if (defaults.containsKey(key)) {
                val configDefault = defaults[key]
                // Both Int and Long local defaults are accepted; a Long is narrowed with toInt, so
                // values outside the Int range wrap.
                if (configDefault is Int || configDefault is Long) {
                    result = (configDefault as Number).toInt()
                }
            }

            // 仅在值来源为 2 时采用远程值并写入缓存
            val remoteValue = FirebaseRemoteConfig.getInstance().all[key]
            if (remoteValue != null && remoteValue.source == 2) {
                try {
                    val value = remoteValue.asLong()
                    // The cache receives the Long from asLong, while the caller gets it narrowed
                    // to Int.
                    registry[key] = value
                    return value.toInt()
                } catch (e: IllegalArgumentException) {
                    return result
                }
            }
        } catch (e: Exception) {
            // 出错时返回当前的默认值
        }
        return result
    }

    /**
     * 读取一个 double 配置项，并利用 ObjectRegistry 进行缓存。
     */
    @JvmStatic
    fun getDouble(key: String, defaultValue: Double): Double {
        var result = defaultValue
        try {
            val registry = ObjectRegistry.entries
            val currentVal = registry[key]
            if (currentVal is Double) {
                return currentVal
            }

            // 默认回退逻辑
            val defaults = AdSdkConfig.remoteConfigDefaults
            if (defaults.containsKey(key)) {
                val configDefault = defaults[key]
                if (configDefault is Double || configDefault is Float) {
                    result = (configDefault as Number).toDouble()
                }
            }

            // 仅在值来源为 2 时采用远程值并写入缓存
            val remoteValue = FirebaseRemoteConfig.getInstance().all[key]
            if (remoteValue != null && remoteValue.source == 2) {
                try {
                    val value = remoteValue.asDouble()
                    registry[key] = value
                    return value
                } catch (e: IllegalArgumentException) {
                    return result
                }
            }
        } catch (e: Exception) {
            // 出错时返回当前的默认值
        }
        return result
    }

    /**
     * 内存限制检查
     */
    @JvmStatic
    fun isMemoryLimitExceeded(format: AdFormat): Boolean {
        val keyName: String = when (format) {
            AdFormat.BANNER -> "adsdk_memory_limit_banner"
            AdFormat.NATIVE -> "adsdk_memory_limit_native"
            AdFormat.MREC -> "adsdk_memory_limit_mrec"
            AdFormat.INTERSTITIAL -> "adsdk_memory_limit_inter"
            AdFormat.REWARDED -> "adsdk_memory_limit_rewarded"
            else -> "meaningless_place_holder"
        }

        // 读取该广告格式的内存下限，未配置时为 -1
        val limitMb = getInt(keyName, -1)

        // A negative limit, including the -1 fallback when nothing is found, turns the check off.
        // Formats without a named key read the placeholder key, which falls back to -1 unless some
        // source holds a value for it.
        if (limitMb < 0) {
            return false
        }

        // 计算当前可用内存
        val appFree = DeviceInfo.getAppAvailableMemoryMb()
        val sysFree = DeviceInfo.getAvailableMemoryMb()
        // The smaller of the app and system readings is compared: app 300, system 500 and limit
        // 400 give 300 < 400, so the limit counts as exceeded.
        val currentFree = min(appFree, sysFree)

        return currentFree < limitMb
    }

    /**
     * Falls back to "default_campaign" only when no cached value, local default or remote value
     * supplies a string.
     */
    @JvmStatic
    val uacCampaign: String?
        /**
         * 获取UAC投放的活动名称。
         */
        get() = getString("adsdk_uac_campaign", "default_campaign")

    @JvmStatic
    fun isAdFormatBanned(format: Int): Boolean {
        val bannedMask = getInt("adsdk_events_banned_ad_formats", 0)
        // A mask of zero or below, which is also the fallback when the key is unset, means no
        // format is banned.
        if (bannedMask <= 0) return false
        // True only if every bit of format is set in the mask: mask 6 with format 2 gives 2, so it
        // is banned, while format 1 gives 0, so it is not. A format of 0 counts as banned whenever
        // the mask is positive.
        return (bannedMask and format) == format
    }
}
