// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): MediaContent, not served here.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();
    Drawable getMainImage();
}
