// Stand-in for AppLovin MAX's MaxInterstitialAd (the SDK's ad servers can't be reached here): a load with an ad unit id fills on the main thread; show() puts up a plain full-screen ad with a close button and tells the listeners what a network would.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd {
    private static final String NETWORK = "AppLovin";

    private final String adUnitId;
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean showing;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    /**
     * Both kinds of extra parameters are only stored; nothing in this stub reads them.
     */
    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public String getAdUnitId() { return adUnitId; }

    /**
     * No request is sent: any non-empty ad unit id fills at once on the main thread, an empty one
     * fails as NO_FILL, and after destroy() no callback comes at all.
     */
    public void loadAd() {
        mainHandler.post(() -> {
            if (destroyed) return;
            if (TextUtils.isEmpty(adUnitId)) {
                loadedAd = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, new Error(MaxErrorCode.NO_FILL, "No fill"));
                return;
            }
            loadedAd = new Ad(adUnitId, null);
            if (listener != null) listener.onAdLoaded(loadedAd);
        });
    }

    public boolean isReady() {
        return !destroyed && loadedAd != null;
    }

    public void showAd(String placement) {
        MaxAd ad = loadedAd;
        if (ad == null || showing || activity == null || activity.isFinishing()) {
            int code = showing ? MaxErrorCode.FULLSCREEN_AD_ALREADY_SHOWING : MaxErrorCode.FULLSCREEN_AD_NOT_READY;
            if (listener != null) listener.onAdDisplayFailed(ad, new Error(code, showing
                    ? "Attempting to show ad when another fullscreen ad is already showing" : "Attempting to show ad that is not ready"));
            return;
        }
        // A shown ad is used up; the app loads the next one.
        loadedAd = null;
        showing = true;
        Ad shown = new Ad(adUnitId, placement);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("Interstitial ad");
        label.setTextColor(Color.WHITE);
        label.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(shown); });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(label);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            showing = false;
            if (listener != null) listener.onAdHidden(shown);
        });
        dialog.show();
        if (listener != null) listener.onAdDisplayed(shown);
        // Revenue is reported as soon as the ad shows, and this Ad reports getRevenue() as 0 with
        // precision "undefined" rather than a value from a network.
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
    }

    public void destroy() {
        destroyed = true;
        loadedAd = null;
    }

    private static final class Ad implements MaxAd {
        private final String adUnitId;
        private final String placement;

        Ad(String adUnitId, String placement) {
            this.adUnitId = adUnitId;
            this.placement = placement;
        }

        @Override public MaxAdFormat getFormat() { return MaxAdFormat.INTERSTITIAL; }
        @Override public AppLovinSdkUtils.Size getSize() { return null; }
        @Override public String getAdUnitId() { return adUnitId; }
        @Override public String getNetworkName() { return NETWORK; }
        @Override public String getNetworkPlacement() { return adUnitId; }
        @Override public String getPlacement() { return placement; }
        @Override public MaxAdWaterfallInfo getWaterfall() { return null; }
        @Override public String getCreativeId() { return null; }
        @Override public String getAdReviewCreativeId() { return null; }
        @Override public double getRevenue() { return 0; }
        @Override public String getRevenuePrecision() { return "undefined"; }
        @Override public String getDspName() { return null; }
        @Override public String getDspId() { return null; }
        @Override public String getAdValue(String key) { return null; }
        @Override public String getAdValue(String key, String defaultValue) { return defaultValue; }
        @Override public MaxNativeAd getNativeAd() { return null; }
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override public int getCode() { return code; }
        @Override public String getMessage() { return message; }
        @Override public int getMediatedNetworkErrorCode() { return 0; }
        @Override public String getMediatedNetworkErrorMessage() { return ""; }
        @Override public MaxAdWaterfallInfo getWaterfall() { return null; }
        @Override public String getAdLoadFailureInfo() { return null; }
    }
}
