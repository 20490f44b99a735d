// Stand-in for Google Mobile Ads (not served here): routes a stand-in native ad's impression and clicks to the
// AdListener it was loaded with, as the network's SDK does.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoaderClicks {
    private static final Map<NativeAd, AdListener> LISTENERS = new WeakHashMap<>();

    private AdLoaderClicks() {}

    public static void register(NativeAd ad, AdListener listener) {
        if (listener != null) LISTENERS.put(ad, listener);
    }

    static void impression(NativeAd ad) {
        AdListener l = LISTENERS.get(ad);
        if (l != null) l.onAdImpression();
    }

    static void clicked(NativeAd ad) {
        AdListener l = LISTENERS.get(ad);
        if (l != null) {
            l.onAdClicked();
            l.onAdOpened();
        }
    }
}
