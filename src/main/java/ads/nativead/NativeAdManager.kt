/*
 * Loads and shows native ads for one ad unit, keeping one NativeGroupLoader per mediation key.
 * loadAd picks the unit's effective mediation and stores it as currentKey. It then reuses or
 * creates that key's loader, hands it the config and listener fields plus the extras, and starts
 * loading from index 0. renderInto depends on an earlier loadAd, because it reads the loader for
 * currentKey and returns quietly if there is none. destroy tears down every loader and empties the
 * map.
 */
package ads.nativead

import ad.sdk.config.AdEventCallback
import ad.sdk.config.AdFormat
import ad.sdk.config.AdSdkConfig
import android.content.Context
import android.view.ViewGroup
import app.ads.AdUnit
import app.ads.NativeAdBase as NativeAd
import app.ads.NativeGroupLoader
import app.analytics.PrilaRenHelper

class NativeAdManager(context: Context, adUnitId: String) {

    val context: Context
    val loader: AdUnit
    /**
     * One loader per mediation key; entries are reused across loadAd calls and removed only by
     * destroy.
     */
    @JvmField val loadedAds: HashMap<AdEventCallback, NativeGroupLoader>
    @JvmField var currentKey: AdEventCallback? = null
    @JvmField var config: AdNetwork? = null
    @JvmField var listener: AppContext? = null
    /**
     * Extra parameters copied into the chosen loader, and into its loaded ad if present, on every
     * loadAd call.
     */
    val extras: HashMap<String, String>

    init {
        this.context = context
        this.loadedAds = HashMap<AdEventCallback, NativeGroupLoader>(1)
        this.extras = HashMap<String, String>(2)
        this.loader = AdSdkConfig.getAdUnit(adUnitId, AdFormat.NATIVE)
    }

    fun loadAd() {
        val adUnit = this.loader
        val mediation = adUnit.effectiveMediation
        this.currentKey = mediation
        val adUnitIds = adUnit.getUnitIds(mediation)
        // An empty id list leaves result null so nothing loads, but currentKey has already been
        // set to this mediation.
        val result = if (adUnitIds.isEmpty()) {
            PrilaRenHelper.logErrorTagged("OxNativeAd", "Failed to get adUnitId of $mediation")
            null
        } else {
            val getter = loadedAds
            // A hand-written getOrPut: when the loader already existed, the put on the next line
            // just stores the same object again.
            val ad = getter.get(mediation) ?: NativeGroupLoader(context, adUnit.name, adUnitIds, mediation)
            getter[mediation] = ad

            ad.listener2 = config
            ad.adSource = listener

            extras.forEach {
                (k, v) ->
                ad.getLoadedAd()?.setExtraParameter(k, v)
                ad.extras[k] = v
            }

            ad
        }
        if (result != null) {
            // Clear the pending ad before loading again
            result.adLoader = null
            result.loadAdAt(0, null)
        }
    }

    /**
     * Shows a newly loaded ad if one is ready, otherwise shows the last shown ad kept in adLoader
     * again; after loadAd, which clears adLoader, nothing shows until an ad has loaded.
     */
    fun renderInto(container: ViewGroup, cacheKey: String?) {
        val entry = currentKey?.let { loadedAds[it] } ?: return
        val ad: NativeAd? = entry.getLoadedAd()
        if (ad == null) {
            entry.adLoader?.showAd(container, cacheKey)
        } else {
            // The ad being replaced gets fetchAd, then the new ad is shown and takes its place in
            // adLoader.
            entry.adLoader?.fetchAd()
            ad.config = entry.adSource
            ad.showAd(container, cacheKey)
            entry.adLoader = ad
        }
    }

    /**
     * Destroys every loaded ad of every loader and marks each loader destroyed; a later loadAd
     * builds fresh loaders because the map is cleared.
     */
    fun destroy() {
        for (i in loadedAds.keys) {
            loadedAds[i]?.let {
                PrilaRenHelper.logDebugTagged("NativeGroup", "${it.adUnitName2}, Destroying")
                for (j in it.loadedAds) {
                    j.value.destroy()
                }
                it.loadedAds.clear()
                it.destroyed = true
                it.adLoader = null
            }
        }
        loadedAds.clear()
    }

}
