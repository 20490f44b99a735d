/*
 * Interstitial wrapper around an AppLovin MaxInterstitialAd that the first loadAd2 creates and
 * later calls reuse. With mediation code 1 or 2 and both the MAX app id and the APS id set, the
 * first load waits for ApsAdManager.checkInitialized, which reaches MaxRetryLoader to load. showAd
 * checks network, readiness and the memory limit before showing, always under a fixed placement.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;
import ad.sdk.config.AdFormat;
import ad.sdk.config.AdSdkConfig;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.prefs.RemoteConfig;
import app.analytics.AdsSettings;
import app.analytics.PrilaRenHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;

public final class MaxInterstitial extends BaseInterstitialAd {

    public MaxAd loadedAd;

    public MaxInterstitialAd maxInterstitial;

    public MaxInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public final void setExtraParameter(@NonNull String key, @Nullable String value) {
        if (maxInterstitial != null) {
            maxInterstitial.setExtraParameter(key, value);
        }
        // Stored even when the ad already exists, so an instance recreated after destroyAd gets
        // the same values.
        extraParameters.put(key, value);
    }

    @Override
    public final void loadAd2() {
        startLoad(null);
        loadedAd = null;
        // Reuse path: listeners and parameters were applied at creation, so only a load is
        // requested.
        if (maxInterstitial != null) {
            maxInterstitial.loadAd();
        } else {
            maxInterstitial = new MaxInterstitialAd(adUnitId, activity);
            if (!extraParameters.isEmpty()) {
                for (Map.Entry<String, String> entry : extraParameters.entrySet()) {
                    maxInterstitial.setExtraParameter(entry.getKey(), entry.getValue());
                }
            }
            maxInterstitial.setListener(new MaxAdEventForwarder(this));
            maxInterstitial.setRevenueListener(new ListenerAdapter(this, 0));
            // If a class these calls need cannot be found, NoClassDefFoundError is logged and
            // setup continues.
            try {
                maxInterstitial.setLocalExtraParameter("pm_test_mode", AdsSettings.isDebug);
                maxInterstitial.setLocalExtraParameter("pm_enable_response_debugging", AdsSettings.isDebug);
            } catch (NoClassDefFoundError e) {
                PrilaRenHelper.logDebugTagged(" Adapter ", e.getMessage());
            }
            AdEventCallback format = AdEventCallback.MAX;
            int mediationCode = AdSdkConfig.getMediationCode(format);
            // Any other code, or an empty MAX app id or APS id, loads at once without waiting for
            // APS.
            boolean isAps = mediationCode == 1 || mediationCode == 2;
            if (isAps && !TextUtils.isEmpty(AdSdkConfig.getMaxAppId()) && !TextUtils.isEmpty(AdSdkConfig.getApsIdFor(format))) {
                final MaxRetryLoader hostRetry = new MaxRetryLoader(this);
                try {
                    ApsAdManager.checkInitialized(new CallbackAdapter(hostRetry, format));
                } catch (NoClassDefFoundError e) {
                    PrilaRenHelper.logDebugTagged(" Adapter ", e.getMessage());
                    maxInterstitial.loadAd();
                }
            } else {
                maxInterstitial.loadAd();
            }
        }
    }

    @Override
    public final void destroyAd() {
        super.destroyAd();
        if (maxInterstitial != null) {
            maxInterstitial.destroy();
        }
        // Cleared after destroy so the next loadAd2 builds a fresh ad and registers its listeners
        // again.
        maxInterstitial = null;
        loadedAd = null;
    }

    /**
     * Reports a display failure under the fixed placement, whatever placement is passed in, with
     * the loaded ad's network, waterfall name, response count and creative id; with no loaded ad
     * the count is -1.
     */
    public final void reportClose(String placement, String reason) {
        MaxAd maxAd = loadedAd;
        if (maxAd == null) {
            onDisplayFailed(adUnitId, reason, "EmailLite_I_Closemail", null, null, -1, null, System.currentTimeMillis() - requestTime);
        } else {
            final MaxAdWaterfallInfo maxWaterfall = maxAd.getWaterfall();
            String name = maxWaterfall == null ? null : maxWaterfall.getName();
            // Count is the number of network responses in the waterfall, for example three
            // responses give 3, or -1 when there is no waterfall.
            int count = maxWaterfall == null ? -1 : maxWaterfall.getNetworkResponses().size();
            onDisplayFailed(adUnitId, reason, "EmailLite_I_Closemail", loadedAd.getNetworkName(), name, count, loadedAd.getCreativeId(), System.currentTimeMillis() - requestTime);
        }
    }

    @Override
    public final boolean isReady() {
        return maxInterstitial != null && maxInterstitial.isReady() && DeviceInfo.isNetworkConnected();
    }

    @Override
    public final void showAd(@NonNull Activity activity, @Nullable String ignored) {
        String placement = "EmailLite_I_Closemail";
        // No network reports both a show result and a failure; not ready reports only the show
        // result; the memory limit logs and reports a failure with no show result.
        if (!DeviceInfo.isNetworkConnected()) {
            onShowResult(placement, "Network unavailable");
            reportClose(placement, "Network unavailable");
        } else if (!isReady()) {
            onShowResult(placement, "Ad Not Ready");
        } else if (RemoteConfig.isMemoryLimitExceeded(AdFormat.INTERSTITIAL)) {
            AdEvents.logMemoryLimited(AdFormat.INTERSTITIAL, adUnitId, placement);
            reportClose(placement, "Memory limit reached");
        } else {
            onShowResult(placement, null);
            super.showAd(activity, placement);
            if (maxInterstitial != null) {
                isShowing = true;
                maxInterstitial.showAd(placement);
            }
        }
    }
}
