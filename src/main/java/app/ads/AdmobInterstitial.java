/*
 * Interstitial wrapper around a Google Mobile Ads InterstitialAd held in interstitialAd. Loads and
 * shows are posted to the main-thread handler as tasks. showInterstitial checks network, readiness
 * and the memory limit in that order, then forwards to the base show and displays the ad. Failures
 * other than not-ready end in reportFailure, which adds the mediation adapter name and the time
 * elapsed since requestTime.
 */
package app.ads;

import ad.sdk.config.AdFormat;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.prefs.RemoteConfig;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdmobInterstitial extends BaseInterstitialAd {
    public InterstitialAd interstitialAd;

    public AdmobInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public final void loadAd2() {
        handler.post(new AdLoadTask(0, this, null));
    }

    @Override
    public final boolean isReady() {
        return interstitialAd != null && DeviceInfo.isNetworkConnected();
    }

    @Override
    public final void showAd(@NonNull Activity activity, @Nullable String placement) {
        handler.post(new EmailCloseTask(this, activity));
    }

    public static void showInterstitial(AdmobInterstitial ad, String placement, Activity activity) {
        final String errorMsg;
        // No network reports to onShowResult and also falls through to reportFailure; not ready
        // reports only to onShowResult and returns; the memory limit only logs, then goes to
        // reportFailure.
        if (!DeviceInfo.isNetworkConnected()) {
            errorMsg = "Network unavailable";
            ad.onShowResult(placement, "Network unavailable");
        } else if (!ad.isReady()) {
            ad.onShowResult(placement, "Ad Not Ready");
            return;
        } else if (RemoteConfig.isMemoryLimitExceeded(AdFormat.INTERSTITIAL)) {
            errorMsg = "Memory limit reached";
            AdEvents.logMemoryLimited(AdFormat.INTERSTITIAL, ad.adUnitId, placement);
        } else {
            ad.onShowResult(placement, null);
            ad.showAdInBase(activity, placement);
            // The null check guards the show, for example after destroyAd has cleared the field;
            // isShowing is set only when show is actually called.
            if (ad.interstitialAd != null) {
                ad.isShowing = true;
                ad.interstitialAd.show(activity);
            }
            return;
        }
        ad.reportFailure(placement, errorMsg);
    }

    public final void reportFailure(String placement, String errorMsg) {
        ResponseInfo responseInfo;
        if (interstitialAd == null) {
            responseInfo = null;
        } else {
            responseInfo = interstitialAd.getResponseInfo();
        }
        String name = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        // Last argument is elapsed milliseconds: requestTime 1000 and a current time of 4500 give
        // 3500.
        onDisplayFailed(adUnitId, errorMsg, placement, name, null, 0, null, System.currentTimeMillis() - requestTime);
    }

    @Override
    public final void destroyAd() {
        super.destroyAd();
        interstitialAd = null;
    }

    // Shows through the base class implementation instead of posting again.
    private void showAdInBase(Activity activity, String placement) {
        super.showAd(activity, placement);
    }
}
