/*
 * Wraps the User Messaging Platform consent flow behind AdController. show() fetches the
 * ConsentInformation, stores it in adProvider and requests a consent info update, sending success
 * to ConsentCheckTask and failure to ConsentListener. tryShow() and isReady() read that stored
 * adProvider, so they report false until show() has run. tryShow() also launches a dialog
 * coroutine on the main scope and logs whether a dialog will show.
 */
package app.ads

import ad.sdk.config.AdEventCallback
import android.app.Activity
import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.analytics.PrilaRenHelper as SdkLog
import app.launcher.ui.ConsentCallbacks
import app.locale.BaseActivity
import app.locale.consentDialogCoroutine
import app.locale.consentDialogWillShowContinuation
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters as TransportPriority
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GoogleConsentManager : AdController {
    @JvmField
    val extras: Bundle = Bundle().apply { putString("platform", "google") }

    @JvmField
    var adProvider: ConsentInformation? = null
    override fun setFormat(format: AdEventCallback) {
    }

    override fun tryShow(activity: BaseActivity, force: Boolean, callback: CallbackAdapter?): Boolean {
        val ready: Boolean
        if (force) {
            MainScope().launch {
                activity.consentDialogCoroutine(this@GoogleConsentManager, callback)
            }
            // With force, the dialog coroutine is launched regardless, but the return value only
            // reflects whether a form is available.
            ready = adProvider?.isConsentFormAvailable() ?: false
        } else {
            // status 2: a consent form is required
            ready = adProvider?.isConsentFormAvailable() ?: false &&
                    adProvider?.consentStatus == 2
            if (ready) MainScope().launch {
                activity.consentDialogWillShowContinuation(this@GoogleConsentManager, callback)
            }
        }

        // extras is shared across calls, so these keys overwrite earlier values while the platform
        // key stays.
        extras.apply {
            putBoolean("force_to_show", force)
            putBoolean("will_show", ready)
        }.apply { AnalyticsHelper.logEvent(activity, "consent_show_dialog", this) }
        return ready
    }

    /**
     * Logs a GDPR warning and returns false when show() has not yet set adProvider.
     */
    override fun isReady(): Boolean = adProvider?.isConsentFormAvailable() ?: run {
        SdkLog.logGdprWarning("GoogleConsentManager")
        false
    }

    override fun show(activity: Activity, callback: ConsentCallbacks) {
        AnalyticsHelper.logEvent(activity, "consent_init", extras)
        val params = TransportPriority.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        adProvider = UserMessagingPlatform.getConsentInformation(activity)
        adProvider?.apply {
            val complete = ConsentCheckTask(this@GoogleConsentManager, callback, activity)
            val failed = ConsentListener(callback, this@GoogleConsentManager, activity)
            requestConsentInfoUpdate(activity, params, complete, failed)
        }
    }

}
