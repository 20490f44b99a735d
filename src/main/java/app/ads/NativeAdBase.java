/*
 * Tracks one native ad unit through request, load, show, click and failure. State lives in fields
 * from AdStateBase (status, placement, lastError, requestTime, adSlot, lastFailedAt) that carry
 * values from one call to the next. notifyLoaded stores two values that showAd later reads back,
 * so a show logged after a successful load carries more detail than one logged before it. After
 * destroy, the notify methods still log analytics, but there is no listener left for them to
 * forward to.
 */
package app.ads;

import ads.nativead.AdNetwork;
import ads.nativead.AppContext;

import ad.sdk.config.AdFormat;

import app.analytics.PrilaRenHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for native ads. It keeps a status text, forwards events to the optional listener and logs
 * every step as a NATIVE-format analytics event. Subclasses supply fetchAd.
 */
public abstract class NativeAdBase extends AdStateBase {

    public final Context context;

    public AppContext config;
    /**
     * Null until assigned and again after destroy. Each method that forwards to it checks for null
     * first.
     */
    public AdNetwork listener;

    public NativeAdBase(Context context, String adId) {
        super(adId);
        this.context = context;
    }


    @CallSuper
    public void destroy() {
        PrilaRenHelper.logDebugTagged("OxNativeAd", "destroy ad for " + adUnitId);
        // Dropping the listener means later events are still logged but reach no callback.
        listener = null;
        status = "Ad is idle";
    }

    public final void notifyClicked(
            @NonNull String reason,
            @Nullable String networkname,
            @Nullable String sourceName,
            @Nullable String placementName,
            int retry,
            @Nullable String retriesUsed,
            double waterfallVersion) {
        PrilaRenHelper.logDebugTagged("OxNativeAd", "Ad clicked for " + reason);
        // listener may be null before it is assigned or after destroy. The click event is logged
        // either way.
        if (listener != null) listener.complete();
        AdEvents.logAdClick(AdFormat.NATIVE, adUnitId, networkname, sourceName, placementName, retry, retriesUsed, waterfallVersion);
    }

    public final void notifyLoaded(
            @NonNull String reason,
            @Nullable String network,
            long waterfallStartTime,
            @Nullable String adLabel,
            @Nullable String adPosition,
            int retry,
            long waterfallTs,
            @Nullable String revenuesPaid,
            double waterfallVersion) {

        PrilaRenHelper.logDebugTagged("OxNativeAd", "Ad loaded for " + reason);
        // placement keeps the ad label and lastError keeps revenuesPaid. showAd sends them as
        // NetworkName and CreativeId, and skips a value that is null.
        this.placement = adLabel;
        this.lastError = revenuesPaid;
        status = "Ad load success";

        if (listener != null) listener.stop();
        AdEvents.logAdLoaded(AdFormat.NATIVE, reason, network, waterfallStartTime, adLabel, adPosition, retry, waterfallTs, revenuesPaid, waterfallVersion);
    }

    /**
     * The adUnitId parameter shadows the field: the debug log prints the parameter, while the
     * event params use this.adUnitId.
     */
    public final void notifyLoadFailed(long costTime, @NonNull String adUnitId, String errorMessage,  @Nullable String waterfallVersion) {

        PrilaRenHelper.logDebugTagged("OxNativeAd", "Ad failed to load for " + adUnitId + ", error info: " + errorMessage);
        status = "Ad load failed";


        if (listener != null) listener.handleMessage(errorMessage);
        Bundle params = AdEvents.buildBaseParams(AdFormat.NATIVE, this.adUnitId, waterfallVersion);
        // A null errorMessage leaves out the Error key. FailedDuration is added in every case.
        if (errorMessage != null) params.putString("Error", AdEvents.truncateErrorMessage(errorMessage));
        params.putLong("FailedDuration", costTime);
        AdEvents.logEventIfEnabled("Ad_Failed", params);
    }


    /**
     * Marks the unit as loading, stamps requestTime with wall-clock milliseconds and logs the
     * request. The actual fetch is left to fetchAd.
     */
    public final void loadAd3(String id) {
        PrilaRenHelper.logDebug("Loading ad for " + adUnitId);
        status = "Ad is loading";
         requestTime = System.currentTimeMillis();
         AdEvents.logAdRequest(AdFormat.NATIVE, adUnitId, null);
    }

    public abstract void fetchAd();

    @CallSuper
    public final void notifyShown(@Nullable String adNetworkName, @Nullable String message) {
        // Only the exact text "Ad Not Ready" is replaced through describeError. Any other message,
        // or null, is used as given.
        if ("Ad Not Ready".equals(message)) {
            message = describeError(message);
        }
        Bundle params = AdEvents.buildBaseParams(AdFormat.NATIVE, this.adUnitId, adNetworkName);
        if (message != null) params.putString("Limitation", message);
        AdEvents.logEventIfEnabled("Ad_Show", params);
        // A null message means the show had no limitation, so lastFailedAt is reset to 0. Any
        // message leaves it as it was.
        if (message == null) lastFailedAt = 0;
    }

    public final void notifyDisplayFailed(@NonNull String action, @Nullable String reasonMessage,
                                          @Nullable String sourceAdName,
                                          @Nullable String networkName,
                                          @Nullable String errorCode, int retryInterval, @Nullable String retriesUsed, long waterfallTs) {
        status = "Ad display failed";

         // Both the listener and the logged event receive the fixed text "Memory limit reached",
         // whatever reasonMessage was passed in.
         if (listener != null) listener.onError("Memory limit reached");
        AdEvents.logAdShowFailed(AdFormat.NATIVE, adUnitId, sourceAdName, networkName, errorCode, retryInterval, retriesUsed, "Memory limit reached", waterfallTs);
    }
    @CallSuper
    public void showAd(ViewGroup adView, String id) {
        PrilaRenHelper.logDebugTagged("OxNativeAd", "show ad for " + adUnitId);
        // adSlot keeps the id given here, and the same id is passed to buildBaseParams for the
        // Ad_Showing event.
        adSlot = id;
        String networkName = this.placement;
        String creativeId = this.lastError;
        Bundle params = AdEvents.buildBaseParams(AdFormat.NATIVE, adUnitId, id);
        if (networkName != null) params.putString("NetworkName", networkName);
        if (creativeId != null) params.putString("CreativeId", creativeId);
        AdEvents.logEventIfEnabled("Ad_Showing", params);
    }


}
