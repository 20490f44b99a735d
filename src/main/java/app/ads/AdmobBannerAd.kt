package app.ads

import android.util.Log
import android.view.View
import app.analytics.ConcurrencyUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

/**
 * Adapts an AdMob AdView to the mediation banner contract and reports the load result to
 * loadCallback.
 */
class AdmobBannerAd(
    private val configuration: MediationBannerAdConfiguration,
    private val loadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : AdListener(), MediationBannerAd {

    private val adView: AdView = AdView(configuration.context)

    /**
     * Stays null until the load succeeds, so impressions and clicks before then are dropped.
     */
    private var bannerCallback: MediationBannerAdCallback? = null

    override fun getView(): View {
        return adView
    }

    /**
     * Configures the banner ad view with the placement, size and this listener, then loads it.
     */
    init {
        // The placement and size must be on the AdView before any load request.
        adView.adUnitId = ConcurrencyUtils.getPlacementId(configuration)
        adView.setAdSize(configuration.adSize)
        adView.adListener = this
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onAdLoaded() {
        Log.d("AdmobMediationAdapter", "Ad was loaded.")
        // Associate the Google AdMob banner ad view with the AdMob adapter.
        bannerCallback = loadCallback.onSuccess(this)
    }


    override fun onAdImpression() {
        Log.d("AdmobMediationAdapter", "Ad recorded an impression.")
        bannerCallback?.reportAdImpression()
    }


    override fun onAdClicked() {
        Log.d("AdmobMediationAdapter", "Ad was clicked.")
        bannerCallback?.reportAdClicked()
    }


    /**
     * Called when an banner ad request failed. Informs the Google AdMob SDK that the ad request
     * failed.
     *
     * @param adError [LoadAdError] that occurred when requesting an banner ad.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("AdmobMediationAdapter", adError.toString())
        // Only the failure is reported, and bannerCallback stays null after a failed load.
        loadCallback.onFailure(adError)
    }
}
