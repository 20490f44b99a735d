// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationNativeAdCallback, not served here.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
}
