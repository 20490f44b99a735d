/*
 * Forwards AdMob full-screen events for one loaded interstitial to the owning AdmobInterstitial,
 * which it reaches through the load callback that created it. Each event passes the mediation
 * adapter class name as the network code, with zero revenue and nulls or zeros in the other
 * arguments.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback2 holder;
    public final InterstitialAd ad;

    public InterstitialFullScreenCallback(InterstitialLoadCallback2 loadCallback, InterstitialAd ad) {
        this.holder = loadCallback;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        // Reads the owner's current ad rather than the captured one and tolerates it or its
        // response info being null; the click reports the load callback's ad unit id as the second
        // id.
        InterstitialAd ad = holder.owner.interstitialAd;
        ResponseInfo responseInfo = ad != null ? ad.getResponseInfo() : null;
        final String network_name = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        holder.owner.onAdClicked(holder.owner.adUnitId, holder.adUnitId, network_name, null, 0, null, 0);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The owner's ad is cleared first so it cannot be shown again, and the shown duration is
        // measured from the owner's lastShownTime.
        holder.owner.interstitialAd = null;
        String code = ad.getResponseInfo().getMediationAdapterClassName();
        double renevue = 0;
        holder.owner.onAdClosed(holder.owner.adUnitId, holder.owner.adSlot, code, null, 0, 0, null, renevue, System.currentTimeMillis() - holder.owner.lastShownTime);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        String code = ad.getResponseInfo().getMediationAdapterClassName();
        // The elapsed time for a failed show is measured from requestTime, the start of the load,
        // not from the show.
        holder.owner.onDisplayFailed(holder.owner.adUnitId, adError.getMessage(), holder.owner.adSlot, code, null, 0, null, System.currentTimeMillis() - holder.owner.requestTime);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        String code = ad.getResponseInfo().getMediationAdapterClassName();
        double renevue = 0;
        holder.owner.onAdDisplayed(holder.owner.adUnitId, holder.owner.adSlot, code, null, 0, 0, null, renevue);
    }
}
