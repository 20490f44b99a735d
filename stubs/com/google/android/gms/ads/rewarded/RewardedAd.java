// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): RewardedAd, not served here. Closing the plain
// ad screen earns one reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInNetwork;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInNetwork.post(() -> {
            LoadAdError error = StandInNetwork.check(adUnitId);
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new RewardedAd());
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward here is always an amount of one of type "reward", not the reward configured
        // for the ad unit.
        RewardItem item = new RewardItem() {
            public int getAmount() { return 1; }
            public String getType() { return "reward"; }
        };
        StandInNetwork.showScreen(activity, "Rewarded ad", fullScreenContentCallback, null,
                () -> listener.onUserEarnedReward(item));
    }
}
