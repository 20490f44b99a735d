/*
 * Wraps an AdMob InterstitialAd so the mediation framework can show it, and forwards its
 * full-screen events to interstitialCallback. Both interstitialAd and interstitialCallback are
 * public mutable fields that showAd reads when it is called. When the ad is dismissed or fails to
 * show, interstitialAd is cleared, so the same ad is not presented twice.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration

class AdmobInterstitialAd(
    private val configuration: MediationInterstitialAdConfiguration,
    val loadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : MediationInterstitialAd {

    // The loaded AdMob interstitial ad, or null when none is ready.
    var interstitialAd: InterstitialAd? = null

    // An ad callback object that's invoked when an interstitial ad is shown or hidden.
    var interstitialCallback: MediationInterstitialAdCallback? = null

    /**
     * Set full-screen content callbacks.
     */
    /**
     * Present a fullscreen interstitial ad.
     */
    override fun showAd(context: Context) {
        // The callback is attached on every call, before the readiness check. When interstitialAd
        // is null, the ?. turns the assignment into a no-op.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d("AdmobMediationAdapter", "Ad was clicked.")
                interstitialCallback?.reportAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d("AdmobMediationAdapter", "Ad dismissed fullscreen content.")
                // Clearing the reference sends any later showAd call without a new ad into the
                // not-ready branch.
                interstitialAd = null
                interstitialCallback?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e("AdmobMediationAdapter", "Ad failed to show fullscreen content.")
                interstitialAd = null
                interstitialCallback?.onAdFailedToShow(adError)
            }

            override fun onAdImpression() {
                Log.d("AdmobMediationAdapter", "Ad recorded an impression.")
                interstitialCallback?.reportAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("AdmobMediationAdapter", "Ad showed fullscreen content.")
                interstitialCallback?.onAdOpened()
            }
        }

        // Showing needs an Activity. With an application Context or no loaded ad, the call only
        // logs, and interstitialCallback is never told.
        if (interstitialAd != null && context is Activity) {
            interstitialAd?.show(context)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

}
