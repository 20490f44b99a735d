// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): formats.NativeAd.Image, not served here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface NativeAd {
    abstract class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }
}
