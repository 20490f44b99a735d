/*
 * Handles load and display events for one slot of a native ad group and passes them to the
 * NativeGroupLoader and its listener2 dispatcher. A failure at an index that is not the last moves
 * on to index + 1, unless cancelTimeout returned true. At the last index the loader is told of the
 * failure, and no retry is scheduled here. Each other event calls one dispatcher method, when
 * listener2 is set, and then logs with the NativeGroup tag.
 */
package app.ads;

import ads.callback.AdLoadCallback;

import app.analytics.PrilaRenHelper;

import app.dispatch.BaseDispatcher;

public final class NativeLoadCallback extends AdLoadCallback {
    public final int index;
    public final NativeGroupLoader loader;
    public final String adUnitName;

    public NativeLoadCallback(NativeGroupLoader loader, int index, String adUnitName) {
        this.loader = loader;
        this.index = index;
        this.adUnitName = adUnitName;
    }

    @Override
    public final void onLoadFailed(String error) {
        // cancelTimeout runs first on every failure. When it returns true for an index that is not
        // the last, the next index is not requested.
        boolean cancelTimeout = loader.cancelTimeout(index);
        if (loader.isLastIndex(index)) {
            loader.onLoadFailed(error);
            return;
        }
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", Load failed, index:" + index + ", error:" + error);
        if (!cancelTimeout) {
            NativeGroupLoader nativeGroupLoader = loader;
            int nextIndex = index + 1;
            nativeGroupLoader.loadAdAt(nextIndex, adUnitName);
        }
    }

    @Override
    public final void onAdDisplayed() {
        BaseDispatcher baseDispatcher = loader.listener2;
        if (baseDispatcher != null) {
            baseDispatcher.reset();
        }
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", On ad displayed");
    }

    @Override
    public final void onAdClosed() {
        BaseDispatcher baseDispatcher = loader.listener2;
        if (baseDispatcher != null) {
            // Closing a native ad calls stop on the dispatcher, the same call that a successful
            // load makes.
            baseDispatcher.stop();
        }
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", On ad closed");
    }

    @Override
    public final void onAdDisplayFailed(String error) {
        BaseDispatcher baseDispatcher = loader.listener2;
        if (baseDispatcher != null) {
            // The error argument is passed on to the dispatcher and the log.
            baseDispatcher.onError(error);
        }
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", On ad display failed, error:" + error);
    }

    @Override
    public final void onAdLoaded() {
        // The timeout for this index is cancelled on success just as on failure, before the
        // dispatcher is stopped.
        loader.cancelTimeout(index);
        BaseDispatcher baseDispatcher = loader.listener2;
        if (baseDispatcher != null) {
            baseDispatcher.stop();
        }
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", Load success");
    }

    @Override
    public final void onAdOpened() {
        BaseDispatcher baseDispatcher = loader.listener2;
        if (baseDispatcher != null) {
            baseDispatcher.flush();
        }
        // Opening, clicking and displaying each map to a different dispatcher method: flush,
        // complete and reset.
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", On ad opened");
    }

    @Override
    public final void onAdClicked() {
        BaseDispatcher baseDispatcher = loader.listener2;
        if (baseDispatcher != null) {
            baseDispatcher.complete();
        }
        PrilaRenHelper.logDebugTagged("NativeGroup", loader.adUnitName + ", On ad clicked");
    }
}
