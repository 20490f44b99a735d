/*
 * Builds an Ad_Close analytics event for a native ad, starting from the base parameters AdEvents
 * supplies, then adds the ad details and hands the event to AdEvents for logging.
 */
package reporting;

import android.os.Bundle;

import ad.sdk.config.AdFormat;
import app.ads.AdEvents;

/** Reports the close of the full-screen native ad as an Ad_Close event. */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void reportAdEvent(double revenue, int networkResponses, long latencyMillis, long closedAt,
                                     String adSource, String adSlot, String placementInfo, String adUnitId,
                                     String placementId, String networkName, String auctionId, String creativeId) {
        Bundle params = AdEvents.buildBaseParams(AdFormat.NATIVE, adUnitId, adSlot);
        // Strings are added only when they are non-null and non-empty. Counts and latency are
        // added only when zero or more, so a negative value leaves them out. Revenue is always
        // added.
        if (networkName != null && !networkName.isEmpty()) params.putString("NetworkName", networkName);
        if (auctionId != null && !auctionId.isEmpty()) params.putString("WaterfallName", auctionId);
        if (networkResponses >= 0) params.putInt("NetworkResponses", networkResponses);
        if (latencyMillis >= 0) params.putLong("LatencyMillis", latencyMillis);
        if (creativeId != null && !creativeId.isEmpty()) params.putString("CreativeId", creativeId);
        params.putDouble("Revenue", revenue);
        AdEvents.logEventIfEnabled("Ad_Close", params);
    }
}
