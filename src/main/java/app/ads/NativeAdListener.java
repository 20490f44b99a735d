/*
 * Google Mobile Ads listener for an AdMobNativeAd owner that turns SDK callbacks into owner state
 * and analytics. Click and impression look up the mediation adapter name from the native ad's
 * response info. Impression records status and lastShownTime, and close logs the time since that
 * shown time. When the owner's listener is set, it is reset on impression, started on close and
 * flushed on open.
 */
package app.ads;

import ad.sdk.config.AdFormat;

import androidx.annotation.NonNull;

import app.analytics.PrilaRenHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListener extends AdListener {
    public final String placement;
    public final AdMobNativeAd owner;

    public NativeAdListener(AdMobNativeAd owner) {
        this.owner = owner;
        // Placement is always null here, so every report from this listener carries a null
        // placement.
        placement = null;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdMobNativeAd ad = this.owner;
        NativeAd nativeAd = ad.nativeAd;
        ResponseInfo responseInfo = nativeAd == null ? null : nativeAd.getResponseInfo();
        // The adapter name is null when the native ad or its response info is missing; the
        // trailing values are fixed zeros and nulls.
        ad.notifyClicked(ad.adUnitId, placement, responseInfo == null ? null : responseInfo.getMediationAdapterClassName(), null, 0, null, 0.0);
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        AdMobNativeAd ad = owner;
        NativeAd nativeAd = ad.nativeAd;
        ResponseInfo responseInfo = nativeAd == null ? null : nativeAd.getResponseInfo();
        String name = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        // Shown duration: lastShownTime 10000 and a close at 13000 give 3000.
        long nativeAdShow = System.currentTimeMillis() - ad.lastShownTime;
        ad.status = "Ad closed";
        if (ad.listener != null) {
            ad.listener.start();
        }
        AdEvents.logAdClose(AdFormat.NATIVE, ad.adUnitId, placement, name, null, 0, 0L, null, 0.0, nativeAdShow);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        // loaded is cleared first, so it is already false when notifyLoadFailed runs.
        owner.loaded = false;
        AdMobNativeAd ad = this.owner;
        ad.notifyLoadFailed(System.currentTimeMillis() - ad.requestTime, ad.adUnitId, error.getMessage(), placement);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdMobNativeAd ad = this.owner;
        NativeAd nativeAd = ad.nativeAd;
        ResponseInfo responseInfo = nativeAd == null ? null : nativeAd.getResponseInfo();
        String name = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        PrilaRenHelper.logDebugTagged("OxNativeAd", "Ad displayed for " + ad.adUnitId);
        ad.status = "Ad has already shown";
        // Stored at impression so that onAdClosed can compute the shown duration.
        ad.lastShownTime = System.currentTimeMillis();
        if (ad.listener != null) {
            ad.listener.reset();
        }
        AdEvents.logAdImpression(AdFormat.NATIVE, ad.adUnitId, placement, name, null, 0, 0L, null, 0.0);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (owner.listener != null) {
            owner.listener.flush();
        }
    }
}
