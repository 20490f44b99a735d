package app.session

import ad.sdk.config.AdEventCallback
import ad.sdk.config.AdSdkConfig
import android.app.Activity
import app.ads.AdNetworkHolder
import app.ads.MediationUtils
import app.consent.GdprTool
import com.email.allmail.launcher.MainActivity
import com.tencent.mmkv.MMKV

/** The main screen's entry checks. */
class AdEventListener {
    object Logger3 {
        /** The user has passed the start page (its start button sets app.startup.StartupPromptHelper's flag). */
        @JvmStatic
        fun isLoggedIn(): Boolean = MMKV.defaultMMKV().getBoolean("first_start_shown", false)

        /**
         * Consent is set up once the ad SDK config is loaded (AdSdkConfig holds its context from then on), and once per
         * process: until MainActivity.initConsentManager has registered a consent manager.
         */
        @JvmStatic
        fun needsConsent(activity: Activity): Boolean = AdSdkConfig.initialized && AdNetworkHolder.networkInstance == null

        /**
         * Starts the consent flow of the main screen. The tool stored under "gdpr_tool" (set from remote config) wins;
         * without one the current mediation's tool is used (MAX's consent only applies under MAX mediation).
         */
        @JvmStatic
        fun requestPermission(activity: Activity) = (activity as MainActivity).initConsentManager(
            if (MediationUtils.currentMediation == AdEventCallback.MAX) GdprTool.MAX else GdprTool.GOOGLE)
    }
}
