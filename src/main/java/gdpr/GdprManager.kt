package gdpr

import app.ads.AdNetworkHolder
import app.locale.BaseActivity

/** The GDPR entry of the Others screen: shows the consent form of the ad network in use again. */
class GdprManager private constructor() {

    /** Forces the form even when consent was given before; false when no network is set up or it has no form. */
    fun showConsentForm(activity: BaseActivity): Boolean =
        AdNetworkHolder.networkInstance?.tryShow(activity, true, null) ?: false

    companion object {
        private val instance = GdprManager()

        @JvmStatic
        fun getInstance(): GdprManager = instance
    }
}
