/*
 * One listener serves two consent flows. A consent-info update failure expects a ConsentCallbacks
 * callback and a GoogleConsentManager owner; it reports false to the callback, logs the error, and
 * sends the manager's extras with the message added. A dismissal expects a CallbackAdapter and a
 * MaxConsentManager; it re-checks GDPR status and logs the dismissal. Mismatched types throw
 * ClassCastException at the cast.
 */
package app.ads

import app.launcher.ui.ConsentCallbacks
import app.analytics.AnalyticsHelper
import app.analytics.PrilaRenHelper as SdkLog
import android.app.Activity
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener as ConsentErrorListener
import com.google.android.ump.FormError as ConsentError

class ConsentListener(
    val callback: Any?,
    val owner: AdController,
    val activity: Activity
) : ConsentErrorListener, GdprConsentListener.DismissListener {

    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        val consentCallback = callback as ConsentCallbacks?
        val consentManager = owner as GoogleConsentManager

        consentCallback?.onConsentResult(false)
        val errorMsg = error.message
        SdkLog.logErrorTagged("GoogleConsentManager", "Request consent error:$errorMsg")

        val bundle = consentManager.extras
        // The message is written into the bundle returned by the manager's extras before the event
        // is logged.
        errorMsg?.let { bundle.putString("error_msg", it) }
        AnalyticsHelper.logEvent(activity, "consent_error", bundle)
    }

    override fun onDismiss() {
        val execMaxAdUnits = callback as CallbackAdapter?
        val consentManager = owner as MaxConsentManager
        execMaxAdUnits?.checkGdprStatus()
        AnalyticsHelper.logEvent(activity, "consent_dialog_dismissed", consentManager.extras)
    }
}
