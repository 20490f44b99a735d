/*
 * Wraps an AdMob RewardedAd behind the MediationRewardedAd interface. showAd installs a fullscreen
 * callback that logs each lifecycle event and forwards it to rewardedCallback, then shows the ad
 * with a reward listener. Both rewardedAd and rewardedCallback are public mutable fields that
 * other code must fill before showAd has any effect; neither constructor argument is read here.
 * Dismissal and show failure both clear rewardedAd, so a second showAd call without a new ad only
 * logs the not-ready message.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd

class AdmobRewardedAdAdapter(
    /** Configuration for requesting the rewarded ad from the 3rd party ad network.  */
    val adConfiguration: MediationRewardedAdConfiguration,
    /** Callback that fires on loading success or failure.  */
    val adLoadCallback:
        MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
) : MediationRewardedAd {
    /** Callback for rewarded ad events.  */
    var rewardedCallback: MediationRewardedAdCallback? = null

    /** Rewarded ad from the 3rd party ad network.  */
    var rewardedAd: RewardedAd? = null

    /**
     * The ad is shown only when an ad is held and the context is an Activity; otherwise the method
     * just logs and reports nothing to rewardedCallback.
     */
    override fun showAd(context: Context) {
        if (rewardedAd != null) {
            // Set the ad's fullscreen callback.
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    android.util.Log.d(TAG, "Ad was clicked.")
                    // Each forwarder checks for null, so events that fire before rewardedCallback
                    // is assigned are only logged.
                    if (rewardedCallback != null) {
                        rewardedCallback!!.reportAdClicked()
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    android.util.Log.d(TAG, "Ad dismissed fullscreen content.")
                    // Dropping the reference after dismissal stops the same ad object from being
                    // shown again.
                    rewardedAd = null
                    if (rewardedCallback != null) {
                        rewardedCallback!!.onAdClosed()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    android.util.Log.e(TAG, "Ad failed to show fullscreen content.")
                    rewardedAd = null
                    if (rewardedCallback != null) {
                        rewardedCallback!!.onAdFailedToShow(adError)
                    }
                }

                override fun onAdImpression() {
                    android.util.Log.d(TAG, "Ad recorded an impression.")
                    if (rewardedCallback != null) {
                        rewardedCallback!!.reportAdImpression()
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    android.util.Log.d(TAG, "Ad showed fullscreen content.")
                    if (rewardedCallback != null) {
                        rewardedCallback!!.onAdOpened()
                    }
                }
            }
        }

        // This check also covers the case where the context is not an Activity, which the callback
        // setup above does not test.
        if (rewardedAd != null && context is Activity) {
            // Reward listener bound to this adapter.
            rewardedAd!!.show(context, androidx.compose.ui.graphics.colorspace.qQ999qQq9_2(this, 3))
        } else {
            android.util.Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    companion object {
        private const val TAG: String = "AdmobMediationAdapter"
    }
}
