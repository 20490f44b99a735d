package core;

import ad.sdk.config.AdFormat;
import app.ads.AdEvents;
import app.ads.LifetimeValueTracker;

/** Logs the revenue of a shown ad: adds it to the lifetime value and logs the Ad_Impression event. */
public class AdRevenueLogger {
    public void logRevenue(String adUnitId, AdFormat adType, String networkName, String auctionId, int networkResponses,
                           long latencyMillis, String creativeId, double revenue, long time) {
        LifetimeValueTracker.recordLtv(revenue);
        AdEvents.logAdImpression(adType, adUnitId, null, networkName, auctionId, networkResponses, latencyMillis, creativeId, revenue);
    }
}
