// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): AdLoader for native ads, not served here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.AdLoaderClicks;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Builder b) {
        adUnitId = b.adUnitId;
        nativeListener = b.nativeListener;
        adListener = b.adListener;
    }

    /**
     * The request is ignored; any non-empty ad unit id fills on the main thread.
     */
    public void loadAd(AdRequest request) {
        StandInNetwork.post(() -> {
            LoadAdError error = StandInNetwork.check(adUnitId);
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            NativeAd ad = new NativeAd(adUnitId);
            AdLoaderClicks.register(ad, adListener);
            if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, while Google's loader applies them to the native ads it
         * loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
