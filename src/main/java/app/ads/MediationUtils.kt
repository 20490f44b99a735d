package app.ads

import ad.sdk.config.AdEventCallback
import ad.sdk.config.AdSdkConfig
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.colorspace.qqq999_2
import app.analytics.AdSettings
import provider.SettingsProvider
import settings.Settings

object MediationUtils {

    var state = 1
    val settings: Settings = SettingsProvider.create()

    var colorSpace: qqq999_2? = null

    val currentMediation: AdEventCallback
        get() {
            val default = AdSdkConfig.mediation.mediationId
            // Falls back to the SDK config's mediation when no id has been saved.
            val id = OxPrefs.commonPrefs.getInt("current_mediation", default)
            // Throws if the saved id matches no AdEventCallback entry.
            return AdEventCallback.values().find { it.mediationId == id }!!
        }

    /**
     * Initializes self-mediation for [mediation]
     */
    @VisibleForTesting
    fun initMediation(mediation: AdEventCallback) {
        val adapter = getAdapter(mediation)
        adapter.loadAd(AdSdkConfig.context)
        adapter.onStateChanged(AdSettings.debugMode)
    }

    /**
     * Whether self-mediation is initialized for [mediation] or not
     */
    fun isInitialized(mediation: AdEventCallback): Boolean {
        // Only init state 3 counts as initialized.
        return getAdapter(mediation).initState == 3
    }

    /**
     * An exhaustive when: a new AdEventCallback entry will not compile until it is mapped to an
     * adapter here.
     */
    fun getAdapter(mediation: AdEventCallback): AdInspectorBase = when (mediation) {
        AdEventCallback.ADMOB -> AdInspector.instance
        AdEventCallback.MAX -> AppLovinMediationSdk.getInstance()
    }
}
