// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): NativeAdOptions, not served here.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
