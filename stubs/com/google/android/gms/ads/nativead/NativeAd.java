// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): nativead.NativeAd, not served here. The stand-in
// network fills it with a plain text creative.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNetwork;

import java.util.Collections;
import java.util.List;

/**
 * The assets here are fixed: the headline, a body built from the ad unit id, the call to action
 * and a gray icon. The library's abstract NativeAd carries the creative that was served.
 */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }

    public abstract static class AdChoicesInfo {
        public abstract CharSequence getText();
        public abstract List<Image> getImages();
    }

    private final String adUnitId;
    private final Bundle extras = new Bundle();
    private final ResponseInfo responseInfo = new ResponseInfo(StandInNetwork.ADAPTER);
    private final Image icon = new Image() {
        public Drawable getDrawable() { return new ColorDrawable(Color.GRAY); }
        public Uri getUri() { return Uri.EMPTY; }
        public double getScale() { return 1.0; }
    };
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() { return "Ad"; }
    public String getBody() { return "Sponsored: " + adUnitId; }
    public String getCallToAction() { return "Open"; }
    public Image getIcon() { return icon; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public List<Image> getImages() { return Collections.singletonList(icon); }
    public Bundle getExtras() { return extras; }
    public AdChoicesInfo getAdChoicesInfo() { return null; }
    public ResponseInfo getResponseInfo() { return responseInfo; }

    public MediaContent getMediaContent() {
        return new MediaContent() {
            public float getAspectRatio() { return 1f; }
            public Drawable getMainImage() { return icon.getDrawable(); }
        };
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** Called by NativeAdView when the ad is put on screen: the paid event a network sends on impression. */
    void onShown() {
        if (onPaidEventListener != null && !destroyed) {
            // A zero value is reported on each showing, while the library reports the impression's
            // actual value.
            onPaidEventListener.onPaidEvent(new com.google.android.gms.ads.AdValue(0, "USD", 0L));
        }
    }

    public void destroy() { destroyed = true; }
}
