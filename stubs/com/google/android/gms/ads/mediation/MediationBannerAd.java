// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.MediationBannerAd, not served here.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
