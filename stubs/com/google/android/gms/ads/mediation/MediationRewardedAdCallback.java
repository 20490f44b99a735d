// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationRewardedAdCallback, not served here.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError adError);
    void onUserEarnedReward(RewardItem rewardItem);
}
