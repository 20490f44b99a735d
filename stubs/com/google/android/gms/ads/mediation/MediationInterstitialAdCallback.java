// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationInterstitialAdCallback, not served here.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError adError);
}
