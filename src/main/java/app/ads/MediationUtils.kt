/*
 * Keeps the app-wide choice of mediation in shared preferences and maps each mediation to its
 * inspector object, which initMediation starts and isInitialized checks. currentMediation falls
 * back to the configured default when nothing is stored.
 */
package app.ads

import ad.sdk.config.AdEventCallback
import ad.sdk.config.AdSdkConfig
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import androidx.compose.ui.graphics.colorspace.qqq999_2
import app.analytics.AdsSettings
import provider.SettingsProvider
import settings.Settings

object MediationUtils {

    @JvmField
    var initState = 1
    @JvmField
    val scope: CoroutineScope = MainScope()
    val settings: Settings = SettingsProvider.create()

    @JvmField
    var colorSpace: qqq999_2? = null

    @JvmStatic
    val currentMediation: AdEventCallback
        get() {
            // The AdSdkConfig default is used only when "current_mediation" has never been
            // written.
            val default = AdSdkConfig.mediation.mediationId
            val id = OxPrefs.commonPrefs.getInt("current_mediation", default)
            // Throws NullPointerException when no AdEventCallback value has the stored id.
            return AdEventCallback.values().find { it.mediationId == id }!!
        }

    /** Makes [mediation] the current one (kept under "current_mediation", which [currentMediation] reads). */
    @JvmStatic
    fun setMediation(mediation: AdEventCallback) {
        OxPrefs.commonPrefs.edit().putInt("current_mediation", mediation.mediationId).apply()
    }

    /**
     * Initializes self-mediation for [mediation]
     */
    @VisibleForTesting
    @JvmStatic
    fun initMediation(mediation: AdEventCallback) {
        val adapter = getAdapter(mediation)
        // Loading uses the global AdSdkConfig.context, so that context must be set before this
        // runs; the debug flag is passed to onStateChanged only after the load call.
        adapter.loadAd(AdSdkConfig.context)
        adapter.onStateChanged(AdsSettings.isDebug)
    }

    /**
     * Whether self-mediation is initialized for [mediation] or not
     */
    @JvmStatic
    fun isInitialized(mediation: AdEventCallback): Boolean {
        return getAdapter(mediation).state == 3
    }

    @JvmStatic
    fun getAdapter(mediation: AdEventCallback): AdInspectorBase = when (mediation) {
        AdEventCallback.ADMOB -> AdInspector.getInstance()
        AdEventCallback.MAX -> AppLovinMediationSdk.getInstance()
    }
}
