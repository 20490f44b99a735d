package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdmobListener(val adapter: AdMobNativeMapper) : AdListener() {
    override fun onAdClicked() {
        // Forward the click event to the callback.
        Log.d("AdmobMediationAdapter", "Ad was clicked")
        // Until callback is set, clicks and impressions are only logged, not reported.
        adapter.callback?.reportAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Forward the failure event to the callback.
        Log.d("AdmobMediationAdapter", adError.toString())
        // Failures go to loadCallback instead, with no null check.
        adapter.loadCallback.onFailure(adError)
    }

    override fun onAdImpression() {
        // Forward the callback impression event to the callback.
        Log.d("AdmobMediationAdapter", "Ad recorded an impression.")
        adapter.callback?.reportAdImpression()
    }
}
