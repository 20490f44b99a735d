/*
 * Receives the result of one interstitial load for an AdmobInterstitialAd. On success it stores
 * the ad and the event callback; on failure it clears the ad and forwards the error.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobInterstitialCallback(val adapter: AdmobInterstitialAd) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("AdmobMediationAdapter", "Ad was loaded.")
        adapter.interstitialAd = interstitialAd
        // onSuccess returns the callback used to report this ad's later events, so it is kept on
        // the adapter.
        adapter.interstitialCallback = adapter.loadCallback.onSuccess(adapter)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The interstitial ad reference stays null when loading failed.
        Log.d("AdmobMediationAdapter", adError.toString())
        adapter.interstitialAd = null
        adapter.loadCallback.onFailure(adError)
    }
}
