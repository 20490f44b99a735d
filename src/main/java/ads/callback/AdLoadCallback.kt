package ads.callback

import ads.nativead.AdNetwork

/**
 * Per-unit listener of a group loader, set as the ad's listener. It receives the ad's dispatcher
 * calls under their event names: stop is a load, handleMessage a load failure, reset a display,
 * start a close, onError a display failure, flush an open and complete a click.
 */
abstract class AdLoadCallback : AdNetwork() {
    open fun onAdDisplayed() {}

    open fun onAdClosed() {}

    open fun onAdDisplayFailed(error: String?) {}

    open fun onAdOpened() {}

    override fun stop() = onAdLoaded()

    override fun handleMessage(message: String?) = onLoadFailed(message)

    override fun reset() = onAdDisplayed()

    override fun start() = onAdClosed()

    override fun onError(message: String?) = onAdDisplayFailed(message)

    override fun flush() = onAdOpened()

    override fun complete() = onAdClicked()
}
