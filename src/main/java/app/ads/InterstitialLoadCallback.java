/*
 * Handles load and display events for one slot of an interstitial group and drives the group
 * loader's waterfall, retries and dispatcher. Each instance knows its index. A failure at an index
 * that is not the last moves loading to index + 1, unless cancelTimeout returned true. A failure
 * at the last index reports to the loader and may schedule a delayed retry. Each display event
 * calls one method on the loader's listener3 dispatcher, when it is set, and then logs with the
 * InterstitialGroup tag.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;

import ads.callback.AdLoadCallback;

import app.analytics.PrilaRenHelper;

import app.dispatch.BaseDispatcher;

import java.util.concurrent.TimeUnit;

public final class InterstitialLoadCallback extends AdLoadCallback {
    public final int index;
    public final InterstitialGroupLoader loader;
    public final String adUnitName;

    public InterstitialLoadCallback(InterstitialGroupLoader loader, int index, String adUnitName) {
        this.loader = loader;
        this.index = index;
        this.adUnitName = adUnitName;
    }

    @Override
    public final void onLoadFailed(String error) {
        // cancelTimeout runs on every failure. When it returns true for an index that is not the
        // last, this callback does not load the next index.
        boolean cancelTimeout = loader.cancelTimeout(index);
        if (loader.isLastIndex(index)) {
            loader.onLoadFailed(error);
            // A retry needs three things: no loaded ad, an active loader, and either an
            // incremented retryCount of at most 6 or the MAX platform. On MAX the count has no
            // cap.
            if (loader.getLoadedAd() == null) {
                InterstitialGroupLoader interstitialGroupLoader = loader;
                String retryAdUnitName = adUnitName;
                if (interstitialGroupLoader.isActive) {
                    interstitialGroupLoader.retryCount = interstitialGroupLoader.retryCount + 1;
                    // Example: the first retry waits 2 s and the sixth waits 64 s. On MAX a
                    // seventh retry would wait 128 s, and the delay keeps doubling.
                    if (interstitialGroupLoader.retryCount <= 6 || interstitialGroupLoader.adPlatform == AdEventCallback.MAX) {
                        // retry after 2^retryCount seconds
                        interstitialGroupLoader.mainHandler.postDelayed(new TaskRunnable(0, interstitialGroupLoader, retryAdUnitName), TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) interstitialGroupLoader.retryCount)));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Logged only for failures before the last index. The last index reports through
        // loader.onLoadFailed instead.
        PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", Load failed, index:" + index + ", error:" + error);
        if (!cancelTimeout) {
            InterstitialGroupLoader interstitialGroupLoader = loader;
            String nextAdUnitName = adUnitName;
            interstitialGroupLoader.loadAdAt(index + 1, nextAdUnitName);
        }
    }

    @Override
    public final void onAdDisplayed() {
        BaseDispatcher baseDispatcher = loader.listener3;
        if (baseDispatcher != null) {
            baseDispatcher.reset();
        }
        PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", On ad displayed");
    }

    @Override
    public final void onAdClosed() {
        BaseDispatcher baseDispatcher = loader.listener3;
        if (baseDispatcher != null) {
            baseDispatcher.start();
        }
        PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", On ad closed");
    }

    @Override
    public final void onAdDisplayFailed(String error) {
        InterstitialGroupLoader interstitialGroupLoader = loader;
        // After a display failure on an active loader, the status message is set and loading
        // restarts from index 0, before the dispatcher is told of the error.
        if (interstitialGroupLoader.isActive) {
            String reloadAdUnitName = adUnitName;
            interstitialGroupLoader.setStatusMessage(reloadAdUnitName);
            interstitialGroupLoader.loadAdAt(0, reloadAdUnitName);
        }
        BaseDispatcher baseDispatcher = loader.listener3;
        if (baseDispatcher != null) {
            baseDispatcher.onError(error);
        }
        PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", On ad display failed, error:" + error);
    }

    @Override
    public final void onAdLoaded() {
        loader.cancelTimeout(index);
        if (!loader.isLoading) {
            PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", Ad loaded, index:" + index);
        }
        // Any successful load resets the counter, so the next retry sequence starts again at 2
        // seconds.
        loader.retryCount = 0;
        InterstitialGroupLoader interstitialGroupLoader = loader;
        // While isLoading is true, the dispatcher is stopped and the flag is cleared. When it is
        // already false, only the per-index loaded line above is logged.
        if (interstitialGroupLoader.isLoading) {
            BaseDispatcher baseDispatcher = interstitialGroupLoader.listener3;
            if (baseDispatcher != null) {
                baseDispatcher.stop();
            }
            PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", Load success");
            loader.isLoading = false;
        }
    }

    @Override
    public final void onAdOpened() {
        BaseDispatcher baseDispatcher = loader.listener3;
        if (baseDispatcher != null) {
            baseDispatcher.flush();
        }
        PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", On ad opened");
    }

    @Override
    public final void onAdClicked() {
        BaseDispatcher baseDispatcher = loader.listener3;
        if (baseDispatcher != null) {
            baseDispatcher.complete();
        }
        PrilaRenHelper.logDebugTagged("InterstitialGroup", loader.adUnitName + ", On ad clicked");
    }
}
