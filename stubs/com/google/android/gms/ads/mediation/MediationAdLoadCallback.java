// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationAdLoadCallback, not served here.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);
    void onFailure(AdError adError);
}
