package app.ads

import ad.sdk.config.AdEventCallback
import android.app.Activity
import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.analytics.SdkLog
import app.launcher.ui.ConsentCallbacks
import app.locale.BaseActivity
import consent.ConsentInformation
import consent.ConsentInformationFactory
import consentrequest.TransportPriority
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class GoogleConsentManager : ConsentManager {
    private val extras: Bundle = Bundle().apply { putString("platform", "google") }

    private var consentInformation: ConsentInformation? = null
    override fun setFormat(format: AdEventCallback) {
    }

    /**
     * A forced dialog is launched without waiting, so the return value is canRequestAds() at call
     * time, not the dialog outcome.
     */
    override fun tryShow(activity: BaseActivity, force: Boolean, callback: CallbackAdapter): Boolean {
        val ready: Boolean
        if (force) {
            MainScope().launch {
                activity.consentDialogCoroutine(this@GoogleConsentManager, callback)
            }
            ready = consentInformation?.canRequestAds() ?: false
        } else {
            // status 2: a consent form is required
            ready = consentInformation?.canRequestAds() ?: false &&
                    consentInformation?.consentStatus == 2
            if (ready) MainScope().launch {
                activity.consentDialogWillShowContinuation(this@GoogleConsentManager, callback)
            }
        }

        extras.apply {
            putBoolean("force_to_show", force)
            putBoolean("will_show", ready)
        }.apply { AnalyticsHelper.logEvent(activity, "consent_show_dialog", this) }
        return ready
    }

    /**
     * Before show() has built consentInformation this is false and logs a warning.
     */
    override val isReady: Boolean get() = consentInformation?.canRequestAds() ?: run {
        SdkLog.logGdprWarning("GoogleConsentManager")
        false
    }

    override fun show(activity: Activity, callback: ConsentCallbacks) {
        AnalyticsHelper.logEvent(activity, "consent_init", extras)
        val params = TransportPriority.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Rebuilt on every show(). The outcome arrives through ConsentCheckTask on success or
        // ConsentListener on failure.
        consentInformation = ConsentInformationFactory.getInstance(activity).build()
        consentInformation?.apply {
            val complete = ConsentCheckTask(this@GoogleConsentManager, callback, activity)
            val failed = ConsentListener(callback, this@GoogleConsentManager, activity)
            requestConsentInfoUpdate(activity, params, complete, failed)
        }
    }

}
