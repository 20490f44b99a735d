/*
 * Relays a rewarded ad load result into the owning adapter, clearing or storing its ad before
 * notifying the adapter's load callback.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class AdmobRewardedLoadCallback(
        private val owner: AdmobRewardedAdAdapter
    ) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("AdmobMediationAdapter", adError.toString())
        owner.rewardedAd = null
        owner.adLoadCallback.onFailure(adError)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d("AdmobMediationAdapter", "Ad was loaded.")
        owner.rewardedAd = rewardedAd
        // The ad is stored before onSuccess runs, and whatever onSuccess returns becomes the
        // adapter's rewarded callback.
        owner.rewardedCallback = owner.adLoadCallback.onSuccess(owner)
    }
}
