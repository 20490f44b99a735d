// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): RewardItem, not served here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
    String getType();
}
