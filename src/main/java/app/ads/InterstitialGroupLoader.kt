/*
 * Loads interstitials for a named ad unit through the base controller, building an AdMob or MAX ad
 * per network and tying each to a load callback that points back to this loader.
 */
package app.ads

import ad.sdk.config.AdEventCallback
import ads.nativead.AdNetwork
import android.app.Activity
import app.analytics.PrilaRenHelper

class InterstitialGroupLoader(
    val activity: Activity,
    adUnitName: String,
    networks: List<String>,
    val mediation: AdEventCallback,
) : NetworkAwareAdController<BaseInterstitialAd>(activity, adUnitName, networks, mediation) {

    @JvmField
    var listener3: AdNetwork? = null

    override fun onLoadFailed(errorMessage: String?) {
        // A failure that arrives while not loading is dropped, so only the first failure of a load
        // is forwarded and logged before isLoading is cleared.
        if (!isLoading) return
        listener3?.handleMessage(errorMessage)
        PrilaRenHelper.logDebugTagged("InterstitialGroup", "$adUnitName, Load failed, error:$errorMessage")
        isLoading = false
    }

    override fun getLogTag(): String = "InterstitialGroup"

    override fun createAd(adNetworkId: Int, adUnitId: String, network: String?): BaseInterstitialAd {
        val ad: BaseInterstitialAd =
            if (mediation == AdEventCallback.ADMOB) AdmobInterstitial(activity, adUnitId)
            else MaxInterstitial(activity, adUnitId)
        ad.listener = InterstitialLoadCallback(this, adNetworkId, network)
        return ad
    }
}
