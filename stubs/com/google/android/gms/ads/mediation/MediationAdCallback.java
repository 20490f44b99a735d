// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationAdCallback, not served here.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();
    void reportAdImpression();
    void onAdOpened();
    void onAdClosed();
}
