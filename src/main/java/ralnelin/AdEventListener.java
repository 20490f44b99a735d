/*
 * Bridges ad-network callbacks to a RalneLin placer: the constructor stores the listener in the
 * static NativeAdManager.adListener, and onAdLoaded makes the owner fill its empty and stale ad
 * slots. The lock field is shared with RalneLin, so queue checks and polls see one consistent
 * queue.
 */
package ralnelin;

import ads.nativead.AdNetwork;

public final class AdEventListener extends AdNetwork {

    public interface Owner {
    }

    /**
     * Guards NativeAdManager.loadedAds. RalneLin polls the queue under this same lock.
     */
    public final Object lock = new Object();
    public Owner owner;

    public AdEventListener(Owner owner) {
        this.owner = owner;
        // Overwrites the static field, so the most recently constructed listener is the one stored
        // there.
        NativeAdManager.adListener = this;
    }

    public final boolean hasPendingAds() {
        synchronized (lock) {
            return !NativeAdManager.loadedAds.isEmpty();
        }
    }

    @Override
    public final void onAdLoaded() {
        // Owner is read once into a local; with a null owner nothing happens, and an owner that is
        // not a RalneLin throws ClassCastException at the cast.
        Owner currentOwner = owner;
        if (currentOwner != null) {
            ((RalneLin) currentOwner).fillAll();
        }
    }

    @Override
    public final void onAdsUpdated() {
        Owner currentOwner = owner;
        if (currentOwner != null) {
            RalneLin.AdapterHost currentHost = ((RalneLin) currentOwner).host;
        }
    }

    @Override
    public final void onLoadFailed(String errorReason) {
        Owner currentOwner = owner;
        if (currentOwner != null) {
        }
    }
}
