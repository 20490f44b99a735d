/*
 * Receives the AdMob interstitial load result for an AdmobInterstitial owner and reports it back
 * with the time elapsed since owner.requestTime. On success it stores the ad on the owner and
 * attaches the full-screen and paid-event listeners before reporting, so they are in place
 * whenever the owner shows it.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.Qq9QQ9QqQQ9Q_2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback2 extends InterstitialAdLoadCallback
{
    public final String adUnitId;
    public final AdmobInterstitial owner;

    public InterstitialLoadCallback2(AdmobInterstitial owner, String adUnitId) {
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Clearing the stored ad means the owner holds no ad after a failed load.
        owner.interstitialAd = null;
        long delay = System.currentTimeMillis() - owner.requestTime;
        owner.onLoadFailed(delay, owner.adUnitId, loadAdError.getMessage(),adUnitId);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
    {
        super.onAdLoaded(interstitialAd);
        owner.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, interstitialAd));
        owner.interstitialAd.setOnPaidEventListener(new Qq9QQ9QqQQ9Q_2(this));
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        String code = responseInfo.getMediationAdapterClassName();
        long delay = System.currentTimeMillis() - owner.requestTime;
        owner.onLoadSuccess(owner.adUnitId, adUnitId, delay, code, null,0, 0, null, 0);
    }
}
