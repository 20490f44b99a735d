package app.account.dialog

import ads.nativead.AdNetwork

// Lambda: native ad events of the login screen
class AdCallbackListener(private val fragment: LoginFragment) : AdNetwork() {
    /** An ad finished loading: it is shown in the login screen's ad slot while the screen is attached. */
    override fun stop() {
        if (fragment.isAdded) fragment.setupAdLayout()
    }

    /** A failed load leaves the ad slot hidden. */
    override fun handleMessage(location: String?) {}
}
