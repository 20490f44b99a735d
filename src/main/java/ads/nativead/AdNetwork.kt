package ads.nativead

import app.analytics.AdSdkBootstrap
import app.dispatch.BaseDispatcher

/**
 * Listener of one ad slot's events. Every callback does nothing by default; each screen overrides
 * the ones it reacts to (the login screen: [stop] when an ad has loaded, [handleMessage] when the
 * load failed; the message detail screen: [onBackPressed]/[onErrorFinish] after its interstitial).
 */
// The slot callbacks stop/handleMessage/complete/onError come from BaseDispatcher.
abstract class AdNetwork : BaseDispatcher() {
    open fun onLoadFailed(message: String?) {}

    open fun onAdLoaded() {}

    open fun onAdClicked() {}

    open fun onAdsLoaded() {}

    open fun onAdsUpdated() {}

    open fun onAdError(errorReason: String?) {}

    open fun onBackPressed() {}

    open fun onErrorFinish(failureReason: String) {}

    /** The interstitial was closed (the dispatcher's start): the back press it held goes on. */
    override fun start() = onBackPressed()

    /** The interstitial failed to show (the dispatcher's onError). */
    override fun onError(message: String?) = onErrorFinish(message.orEmpty())

    override fun getDispatcher(): AdSdkBootstrap = throw UnsupportedOperationException()
}
