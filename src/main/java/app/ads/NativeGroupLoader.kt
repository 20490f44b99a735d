/*
 * Loads native ads for a named ad unit through the base loader, creating an AdMob native ad when
 * mediation is ADMOB and an AppLovin one otherwise, including when mediation is null, each tied to
 * a load callback that points back here.
 */
package app.ads

import ad.sdk.config.AdEventCallback
import ads.nativead.AdNetwork
import ads.nativead.AppContext
import android.content.Context
import app.analytics.PrilaRenHelper

class NativeGroupLoader(
    val context: Context,
    adUnitName: String,
    networks: List<String>,
    val mediation: AdEventCallback?,
) : AdUnitLoader<NativeAdBase>(adUnitName, networks, mediation) {

    @JvmField var listener2: AdNetwork? = null
    val adUnitName2 = adUnitName
    var adLoader: NativeAdBase? = null
    @JvmField var adSource: AppContext? = null

    /**
     * No loading check guards this, so each failure reported is forwarded and logged.
     */
    override fun onLoadFailed(errorMessage: String?) {
        listener2?.handleMessage(errorMessage)
        PrilaRenHelper.logDebugTagged("NativeGroup", "$adUnitName2, Load failed, error:$errorMessage")
    }

    override fun getLogTag(): String = "NativeGroup"

    override fun createAd(adNetworkId: Int, adUnitId: String, network: String?): NativeAdBase {
        val ad: NativeAdBase =
            if (mediation == AdEventCallback.ADMOB) AdMobNativeAd(context, adUnitId)
            else AppLovinNativeAd(context, adUnitId)
        ad.listener = NativeLoadCallback(this, adNetworkId, network)
        return ad
    }
}
