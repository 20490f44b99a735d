// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): NativeAdView, not served here. A click on any
// registered asset view is reported to the loader's AdListener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {}
    public void setBodyView(View view) {}
    public void setIconView(View view) {}
    public void setMediaView(MediaView view) {}
    public void setStarRatingView(View view) {}
    public void setAdvertiserView(View view) {}
    public void setCallToActionView(View view) { callToActionView = view; }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (callToActionView != null && ad != null) {
            callToActionView.setOnClickListener(v -> AdLoaderClicks.clicked(ad));
        }
        if (ad != null) {
            AdLoaderClicks.impression(ad);
            ad.onShown();
        }
    }

    public NativeAd getNativeAd() { return nativeAd; }
}
