// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): mediation.UnifiedNativeAdMapper, not served here.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * Only assets are held here. The library's mapper also keeps images and has trackViews,
 * recordImpression and handleClick hooks, which do not exist here, so an override of them is never
 * called.
 */
public abstract class UnifiedNativeAdMapper {
    private Bundle extras = new Bundle();
    private String headline, body, callToAction, advertiser, price, store;
    private NativeAd.Image icon;
    private Double starRating;
    private View mediaView, adChoicesContent;
    private float mediaContentAspectRatio;
    private boolean overrideClickHandling, overrideImpressionRecording;

    public Bundle getExtras() { return extras; }
    public void setExtras(Bundle extras) { this.extras = extras; }
    public String getHeadline() { return headline; }
    public void setHeadline(String v) { headline = v; }
    public String getBody() { return body; }
    public void setBody(String v) { body = v; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String v) { callToAction = v; }
    public NativeAd.Image getIcon() { return icon; }
    public void setIcon(NativeAd.Image v) { icon = v; }
    public Double getStarRating() { return starRating; }
    public void setStarRating(Double v) { starRating = v; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String v) { advertiser = v; }
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    public String getStore() { return store; }
    public void setStore(String v) { store = v; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View v) { mediaView = v; }
    public float getMediaContentAspectRatio() { return mediaContentAspectRatio; }
    public void setMediaContentAspectRatio(float v) { mediaContentAspectRatio = v; }
    public View getAdChoicesContent() { return adChoicesContent; }
    public void setAdChoicesContent(View v) { adChoicesContent = v; }
    public boolean getOverrideClickHandling() { return overrideClickHandling; }
    public void setOverrideClickHandling(boolean v) { overrideClickHandling = v; }
    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }
    public void setOverrideImpressionRecording(boolean v) { overrideImpressionRecording = v; }
}
