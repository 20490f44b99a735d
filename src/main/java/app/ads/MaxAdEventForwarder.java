/*
 * Turns AppLovin MAX listener events into calls on a MaxInterstitial, adding timing and waterfall
 * details. Each callback reads the waterfall's name, its count of network responses and, where
 * needed, its latency. When the waterfall is absent these fall back to null, -1 and -1. Durations
 * come from fields the interstitial keeps: requestTime for load and display-failure times, and
 * lastShownTime for how long a hidden ad stayed on screen. onAdLoaded also stores the MaxAd in
 * interstitial.loadedAd before it reports success.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

public final class MaxAdEventForwarder implements MaxAdListener {
    public final String adUnit;
    public final MaxInterstitial interstitial;

    public MaxAdEventForwarder(MaxInterstitial interstitial) {
        this.interstitial = interstitial;
        // This is the only constructor and it sets adUnit to null, so both load callbacks pass
        // null as their last ad unit argument.
        this.adUnit = null;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd maxAd) {
        String adGroupName = null;
        int adGroupIndex = -1;
        MaxAdWaterfallInfo adWaterfallInfo = maxAd.getWaterfall();
        if (adWaterfallInfo != null) {
            adGroupName = adWaterfallInfo.getName();
        }
        if (adWaterfallInfo != null) {
            // The group index passed on is the number of network responses in the waterfall, for
            // example 3 when three networks answered.
            adGroupIndex = adWaterfallInfo.getNetworkResponses().size();
        }

        interstitial.onAdClicked(interstitial.adUnitId, interstitial.adSlot, maxAd.getNetworkName(), adGroupName, adGroupIndex, maxAd.getCreativeId(), maxAd.getRevenue());
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        String adGroupName = null;
        int adGroupIndex = -1;
        MaxAdWaterfallInfo adWaterfallInfo = maxAd.getWaterfall();
        if (adWaterfallInfo != null) {
            adGroupName = adWaterfallInfo.getName();
        }
        if (adWaterfallInfo != null) {
            adGroupIndex = adWaterfallInfo.getNetworkResponses().size();
        }

        // Time since the interstitial's requestTime. For example, a request at 1,000 ms and a
        // failure at 4,500 ms give 3,500.
        long requestTimeoutMs = System.currentTimeMillis() - interstitial.requestTime;

        final String errorStr = maxError.getMessage();

        // Unlike the other display callbacks, this one takes the ad unit id from the MaxAd, not
        // from the interstitial's own adUnitId.
        interstitial.onDisplayFailed(maxAd.getAdUnitId(), errorStr, interstitial.adSlot, maxAd.getNetworkName(), adGroupName, adGroupIndex, maxAd.getCreativeId(), requestTimeoutMs);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd maxAd) {
        String adGroupName = null;
        int adGroupIndex = -1;
        long latencyMs = -1;
        MaxAdWaterfallInfo adWaterfallInfo = maxAd.getWaterfall();

        if (adWaterfallInfo != null) {
            adGroupName = adWaterfallInfo.getName();
        }

        if (adWaterfallInfo != null) {
            adGroupIndex = adWaterfallInfo.getNetworkResponses().size();
        }

        if (adWaterfallInfo != null) {
            latencyMs = adWaterfallInfo.getLatencyMillis();
        }

        interstitial.onAdDisplayed(interstitial.adUnitId, interstitial.adSlot, maxAd.getNetworkName(), adGroupName, adGroupIndex, latencyMs,
                maxAd.getCreativeId(), maxAd.getRevenue());
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd maxAd) {
        String adGroupName = null;
        int adGroupIndex = -1;
        long latencyMs = -1;
        MaxAdWaterfallInfo adWaterfallInfo = maxAd.getWaterfall();

        if (adWaterfallInfo != null) {
            adGroupName = adWaterfallInfo.getName();
        }

        if (adWaterfallInfo != null) {
            adGroupIndex = adWaterfallInfo.getNetworkResponses().size();
        }

        if (adWaterfallInfo != null) {
            latencyMs = adWaterfallInfo.getLatencyMillis();
        }

        // Milliseconds the ad stayed on screen, from the interstitial's lastShownTime to this hide
        // event.
        final long timeOnScreen = System.currentTimeMillis() - interstitial.lastShownTime;

        interstitial.onAdClosed(interstitial.adUnitId, interstitial.adSlot, maxAd.getNetworkName(), adGroupName, adGroupIndex, latencyMs,
                maxAd.getCreativeId(), maxAd.getRevenue(), timeOnScreen);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // The elapsed load time is computed at the moment MAX reports the failure, measured from
        // requestTime.
        interstitial.onLoadFailed(System.currentTimeMillis() - interstitial.requestTime, adUnitId, maxError.getMessage(), adUnit);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd maxAd) {
        // The ad is stored before success is reported, so code run from onLoadSuccess can already
        // read loadedAd.
        interstitial.loadedAd = maxAd;

        String adGroupName = null;
        int adGroupIndex = -1;
        long latencyMs = -1;
        MaxAdWaterfallInfo adWaterfallInfo = maxAd.getWaterfall();
        if (adWaterfallInfo != null) {
            adGroupName = adWaterfallInfo.getName();
        }
        if (adWaterfallInfo != null) {
            adGroupIndex = adWaterfallInfo.getNetworkResponses().size();
        }
        if (adWaterfallInfo != null) {
            latencyMs = adWaterfallInfo.getLatencyMillis();
        }

        interstitial.onLoadSuccess(interstitial.adUnitId, adUnit, System.currentTimeMillis() - interstitial.requestTime,
                maxAd.getNetworkName(), adGroupName, adGroupIndex, latencyMs, maxAd.getCreativeId(), maxAd.getRevenue());
    }
}
