/*
 * APS host callback that loads the owner's MaxInterstitialAd on retry, and does nothing once
 * destroyAd has cleared it.
 */
package app.ads;

public final class MaxRetryLoader implements ApsAdManager.ApsAdHost {
    public final MaxInterstitial owner;

    public MaxRetryLoader(MaxInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public final void retryLoad() {
        if (owner.maxInterstitial != null) {
            owner.maxInterstitial.loadAd();
        }
    }
}
