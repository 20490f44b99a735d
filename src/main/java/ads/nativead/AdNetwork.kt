package ads.nativead

/**
 * Listener of one ad slot's events. Every callback does nothing by default; each screen overrides
 * the ones it reacts to (the login screen: [stop] when an ad has loaded, [handleMessage] when the
 * load failed; the message detail screen: [onBackPressed]/[onErrorFinish] after its interstitial).
 */
abstract class AdNetwork {
    open fun stop() {}

    open fun handleMessage(message: String?) {}

    open fun complete() {}

    open fun onError(message: String?) {}

    open fun onLoadFailed(message: String?) {}

    open fun onAdLoaded() {}

    open fun onAdClicked() {}

    open fun onAdsLoaded() {}

    open fun onAdsUpdated() {}

    open fun onAdError(errorReason: String?) {}

    open fun onBackPressed() {}

    open fun onErrorFinish(failureReason: String) {}
}
