package adconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Interstitial pacing state: the remote config that holds the interval, and when the last
 * interstitial was shown (epoch ms, 0 before the first one in this process).
 */
class AdStore private constructor() {
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    companion object {
        @JvmStatic
        var last_show_interstitial_time: Long = 0L

        private val instance = AdStore()

        @JvmStatic
        fun getInstance(): AdStore = instance
    }
}
