/*
 * Shared bookkeeping for interstitial ad lifecycles. Each callback updates status, notifies the
 * optional BaseDispatcher listener, and logs an analytics event through AdEvents. startLoad sets
 * requestTime before a load, and AdLoadTask calls it just before InterstitialAd.load. showAd posts
 * a delayed task on timerHandler after 10000 ms, and the displayed, closed and display-failed
 * callbacks each call cancelDisplayCheck first. destroyAd clears both handlers and drops the
 * listener.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;

import ad.sdk.config.AdFormat;

import app.analytics.PrilaRenHelper;

import app.dispatch.BaseDispatcher;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseInterstitialAd extends BaseFullscreenAd {
    /**
     * May be null; every callback checks before using it, and destroyAd sets it back to null.
     */
    public BaseDispatcher listener;

    public BaseInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * requestTime set here is the start point for the load-duration values that subclasses
     * compute.
     */
    public final void startLoad(String adSlot) {
        PrilaRenHelper.logDebug("Loading ad for " + adUnitId);
        status = "Ad is loading";
        requestTime = System.currentTimeMillis();
        AdEvents.logAdRequest(AdFormat.INTERSTITIAL, adUnitId, adSlot);
    }

    public final void onAdClicked(@NonNull String adNetwork, @Nullable String adSource, @Nullable String fireBaseSource, @Nullable String networkId, int remain, @Nullable String adId, double price) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "Ad clicked for " + adNetwork);
        if (listener != null) {
            listener.complete();
        }
        AdEvents.logAdClick(AdFormat.INTERSTITIAL, adUnitId, adSource, fireBaseSource, networkId, remain, adId, price);
    }

    @CallSuper
    public final void onShowResult(@Nullable String adSource, @Nullable String limitation) {
        // Only the exact "Ad Not Ready" text is rewritten through describeError; other limitations
        // are logged as given, and a null limitation means success and resets lastFailedAt to 0.
        if ("Ad Not Ready".equals(limitation)) {
            limitation = describeError(limitation);
        }
        Bundle params = AdEvents.buildBaseParams(AdFormat.INTERSTITIAL, adUnitId, adSource);
        if (limitation != null) {
            params.putString("Limitation", limitation);
        }
        AdEvents.logEventIfEnabled("Ad_Show", params);
        if (limitation == null) {
            lastFailedAt = 0L;
        }
    }

    public final void onLoadFailed(long requestTime, @NonNull String adNetwork, String msg, @Nullable String adSource) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "Ad failed to load for " + adNetwork + ", error info: " + msg);
        status = "Ad load failed";
        if (listener != null) {
            listener.handleMessage(msg);
        }
        Bundle params = AdEvents.buildBaseParams(AdFormat.INTERSTITIAL, adUnitId, adSource);
        if (msg != null) params.putString("Error", AdEvents.truncateErrorMessage(msg));
        // The requestTime parameter shadows the field, so the logged FailedDuration is whatever
        // value the caller passed.
        params.putLong("FailedDuration", requestTime);
        AdEvents.logEventIfEnabled("Ad_Failed", params);
    }

    public final void onLoadSuccess(@NonNull String adNetwork, @Nullable String adSource, long requestTime, @Nullable String fireBaseSource, @Nullable String networkId, int remain, long duration, @Nullable String adId, double price) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "Ad loaded for " + adNetwork);
        // fireBaseSource is stored in placement and adId in lastError; showAd later reads them
        // back as NetworkName and CreativeId.
        placement = fireBaseSource;
        lastError = adId;
        status = "Ad load success";
        if (listener != null) {
            listener.stop();
        }
        AdEvents.logAdLoaded(AdFormat.INTERSTITIAL, adUnitId, adSource, requestTime, fireBaseSource, networkId, remain, duration, adId, price);
    }

    public final void onDisplayFailed(@NonNull String adNetwork, @Nullable String msg, @Nullable String adSource, @Nullable String fireBaseSource, @Nullable String networkId, int remain, @Nullable String adId, long duration) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "Ad display failed for " + adNetwork + ", error info: " + msg);
        cancelDisplayCheck();
        isShowing = false;
        status = "Ad display failed";
        if (listener != null) {
            listener.onError(msg);
        }
        AdEvents.logAdShowFailed(AdFormat.INTERSTITIAL, adUnitId, adSource, fireBaseSource, networkId, remain, adId, msg, duration);
    }

    @CallSuper
    public void showAd(@NonNull Activity activity, @Nullable String adSource) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "show ad for " + adUnitId);
        // cancelDisplayCheck runs before the new 10000 ms task is posted.
        cancelDisplayCheck();
        PrilaRenHelper.logDebugTagged("OxFullscreenAd", "Check if ads are black or white after " + 10000 + " ms");
        timerHandler.postDelayed(new MultiTaskRunnable(0, this, activity), 10000);
        adSlot = adSource;
        String networkName = placement;
        String creativeId = lastError;
        Bundle params = AdEvents.buildBaseParams(AdFormat.INTERSTITIAL, adUnitId, adSource);
        if (networkName != null) params.putString("NetworkName", networkName);
        if (creativeId != null) params.putString("CreativeId", creativeId);
        AdEvents.logEventIfEnabled("Ad_Showing", params);
    }

    @CallSuper
    public void destroyAd() {
        // A null token removes all callbacks and messages from each handler, which also drops any
        // pending delayed task posted by showAd.
        timerHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "destroy ad for " + adUnitId);
        listener = null;
        status = "Ad is idle";
        cancelDisplayCheck();
    }

    /**
     * Only forwards the error to the listener; status and analytics are left unchanged.
     */
    @Override
    public final void onDisplayCheck() {
        if (listener != null) {
            listener.onError("Ads black screen or white screen, forced to close.");
        }
    }

    public final void onAdDisplayed(@NonNull String adNetwork, @Nullable String adSource, @Nullable String fireBaseSource, @Nullable String networkId, int remain, long duration, @Nullable String adId, double price) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "Ad displayed for " + adNetwork);
        cancelDisplayCheck();
        status = "Ad has already shown";
        // lastShownTime is taken at impression time, not when showAd is called.
        lastShownTime = System.currentTimeMillis();
        if (listener != null) {
            listener.reset();
        }
        AdEvents.logAdImpression(AdFormat.INTERSTITIAL, adUnitId, adSource, fireBaseSource, networkId, remain, duration, adId, price);
    }

    public final void onAdClosed(@NonNull String adNetwork, @Nullable String adSource, @Nullable String fireBaseSource, @Nullable String networkId, int remain, long duration, @Nullable String adId, double price, long interval) {
        PrilaRenHelper.logDebugTagged("OxInterstitialAd", "Ad closed for " + adNetwork);
        cancelDisplayCheck();
        isShowing = false;
        status = "Ad closed";
        if (listener != null) {
            listener.start();
        }
        AdEvents.logAdClose(AdFormat.INTERSTITIAL, adUnitId, adSource, fireBaseSource, networkId, remain, duration, adId, price, interval);
    }

    /**
     * Both load and requestLoad delegate to the superclass load with the same callback, so they
     * behave identically here.
     */
    @Override
    public final void load(AdEventCallback adEventListener) {
        super.load(adEventListener);
    }

    @Override
    public final void requestLoad(AdEventCallback adEventListener) {
        super.load(adEventListener);
    }
}
