// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationInterstitialAd, not served here.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
