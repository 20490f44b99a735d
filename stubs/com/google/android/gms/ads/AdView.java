// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): AdView (banner), not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Any non-empty ad unit id fills on the main thread with plain "Ad" text, ignoring the request
     * and size; the impression is counted at once.
     */
    public void loadAd(AdRequest request) {
        StandInNetwork.post(() -> {
            LoadAdError error = StandInNetwork.check(adUnitId);
            if (adListener == null) return;
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad");
            text.setOnClickListener(v -> { adListener.onAdClicked(); adListener.onAdOpened(); });
            addView(text);
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }
}
