/*
 * Forwards AppLovin MAX native ad events to its AppLovinNativeAd owner. Each event updates the
 * owner's ready flag, loaded ad and pending list, then reports clicks, loads or failures along
 * with waterfall details. The listener's own adUnitId is final and set to null in the constructor,
 * so that argument is null in every report.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class AppLovinNativeAdListener extends MaxNativeAdListener {
    public final String adUnitId;
    public final AppLovinNativeAd owner;
    public AppLovinNativeAdListener(AppLovinNativeAd owner) {
        super();
        this.owner = owner;
        this.adUnitId = null;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        super.onNativeAdClicked(maxAd);
        MaxAdWaterfallInfo waterfallInfo = maxAd.getWaterfall();
        String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
        // The size is -1 when the ad has no waterfall info, otherwise the number of network
        // responses, e.g. three networks tried gives 3.
        int waterfallSize = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
        AppLovinNativeAd owner = this.owner;
        owner.notifyClicked(owner.adUnitId, adUnitId, maxAd.getNetworkName(), waterfallName,
                waterfallSize, maxAd.getCreativeId(), maxAd.getRevenue());
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        super.onNativeAdLoadFailed(str, maxError);
        // Readiness is cleared before the failure is reported; duration is measured from the
        // owner's requestTime.
        this.owner.isAdReady = false;
        NativeAdBase owner = this.owner;
        owner.notifyLoadFailed(System.currentTimeMillis() - this.owner.requestTime,
                str, maxError.getMessage(), adUnitId);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        // The new ad becomes the current one and is also appended to pendingAds, so earlier loaded
        // ads stay in the list.
        this.owner.isAdReady = true;
        this.owner.loadedAd = maxAd;
        this.owner.pendingAds.add(maxAd);
        MaxAdWaterfallInfo waterfallInfo = maxAd.getWaterfall();
        String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
        int waterfallSize = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
        // Latency falls back to -1L, like the name and size, when no waterfall info exists.
        long waterfallLatency = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1L;
        AppLovinNativeAd owner = this.owner;
        owner.notifyLoaded(owner.adUnitId, adUnitId, System.currentTimeMillis() - this.owner.requestTime,
                maxAd.getNetworkName(), waterfallName, waterfallSize, waterfallLatency,
                maxAd.getCreativeId(), maxAd.getRevenue());
    }
}
