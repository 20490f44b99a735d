/*
 * Loads native ads from three ad units, one request per unit at start, and retries failed loads as
 * far as remote config allows. loadAds starts the first requests only once; each loadAd records
 * its LoadWrapper in loadingAds, and the load callback removes it again on failure, or on success
 * when it adds an AdWrapper to loadedAds. Load results and clicks are also forwarded to adListener
 * when one is set.
 */
package ralnelin

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.AdsSettings
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ads.nativead.AdNetwork
import ads.callback.AdLoadCallback
import ads.nativead.NativeAdManager as NativeAdHelper
import ads.nativead.AppContext as NativeAdViewConfig
import app.resources3.ResourceIds
import app.resources3.ViewIds
import java.util.concurrent.ConcurrentLinkedQueue

class NativeAdManager {

    /**
     * A loaded ad with the wall-clock time in milliseconds when it finished loading and the index
     * of the ad unit it came from.
     */
    data class AdWrapper(
        @JvmField val adHelper: NativeAdHelper,
        @JvmField val loadedTime: Long,
        @JvmField val index: Int,
    )

    /**
     * Tracks one unit's pending load; retryCount carries across retries because the same wrapper
     * is passed back into loadAd.
     */
    data class LoadWrapper @JvmOverloads constructor(
        val index: Int,
        var retryCount: Int = 0,
    )

    companion object {
        private var initialized = false
        private var adConfig: NativeAdViewConfig? = null
        @JvmField var adListener: AdNetwork? = null
        private val scope = MainScope()
        @JvmField val loadedAds = ConcurrentLinkedQueue<AdWrapper>()
        val loadingAds = mutableListOf<LoadWrapper>()
        private val adUnitIds = listOf(
            "EmailLite_NB_One",
            "EmailLite_NB_Two",
            "EmailLite_NB_Three",
        )

        /**
         * index must lie within adUnitIds or the lookup throws IndexOutOfBoundsException; every
         * call, retries included, builds a fresh helper and adds the wrapper to loadingAds again.
         */
        @JvmStatic fun loadAd(loadWrapper: LoadWrapper) {
            loadingAds.add(loadWrapper)

            val index = loadWrapper.index
            val adUnit = adUnitIds[index]
            val adHelper = NativeAdHelper(AdsSettings.app, adUnit)
            adHelper.listener = adConfig

            val adNetwork = object : AdLoadCallback() {
                override fun onLoadFailed(message: String?) {
                    loadingAds.remove(loadWrapper)
                    adListener?.onLoadFailed(message)
                    // With a remote value of 2, failures seen with retryCount 0 and 1 each bump it
                    // and retry, and the third failure finds 2 < 2 false and stops, so three
                    // attempts in all. A value of 0 or any negative other than -1 never retries.
                    val retryCount = FirebaseRemoteConfig.getInstance().getLong("Ad_ListNative_Retry_Count")

                    // -1 retries without limit, a positive value caps the number of retries
                    if (retryCount == -1L) {
                        scope.launch {
                            loadWrapper.retryCount++
                            loadAd(loadWrapper)
                        }
                    } else {
                        if (retryCount in 1..Long.MAX_VALUE) {
                            if (loadWrapper.retryCount < retryCount) {
                                scope.launch {
                                    loadWrapper.retryCount++
                                    loadAd(loadWrapper)
                                }
                            }
                        }
                    }
                }

                override fun onAdLoaded() {
                    loadingAds.remove(loadWrapper)
                    val currentTime = System.currentTimeMillis()
                    val adWrapper = AdWrapper(adHelper, currentTime, index)
                    loadedAds.add(adWrapper)
                    adListener?.onAdLoaded()
                }

                override fun onAdClicked() {
                    adListener?.onAdClicked()
                }
            }

            adHelper.config = adNetwork

            adHelper.loadAd()
        }

        fun loadAds() {
            // Only the first call does anything; later calls return at once even if every earlier
            // load failed for good.
            if (initialized) {
                return
            }

            initialized = true

            val layoutId = ResourceIds.native_ad_in_list
            val iconViewId = ViewIds.ad_icon
            val headlineViewId = ViewIds.ad_headline
            val bodyViewId = ViewIds.ad_body
            val actionViewId = ViewIds.ad_action
            val optionsViewId = ViewIds.ad_options_view

            // Built once and shared by every helper loadAd creates; a loadAd made before this
            // point hands its helper a null adConfig.
            adConfig = NativeAdViewConfig().apply {
                this.layoutId = layoutId
                headlineId = headlineViewId
                bodyId = bodyViewId
                mediaId = 0
                iconId = iconViewId
                ctaId = actionViewId
                advertiserId = 0
                this.optionsViewId = optionsViewId
                starsId = 0
            }

            // Starts one load per ad unit, at indices 0 to 2.
            for (index in adUnitIds.indices) {
                val loadWrapper = LoadWrapper(index)
                loadAd(loadWrapper)
            }
        }

    }

}
