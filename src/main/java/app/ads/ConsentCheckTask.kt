/*
 * Handles a successful consent info update. It checks whether privacy options are required and
 * tells the callback. It then logs the result and sends a consent_init_finish analytics event.
 */
package app.ads

import app.analytics.AnalyticsHelper
import app.analytics.PrilaRenHelper
import app.launcher.ui.ConsentCallbacks

import android.app.Activity
import android.os.Bundle

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener as ConsentUpdateListener

class ConsentCheckTask(
    val host: GoogleConsentManager,
    val callback: ConsentCallbacks?,
    val activity: Activity,
) : ConsentUpdateListener {
    override fun onConsentInfoUpdateSuccess() {
        val adProvider = host.adProvider
        // A null provider counts as not subject to GDPR.
        val isSubjectToGDPR = adProvider?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        callback?.onConsentResult(isSubjectToGDPR)

        PrilaRenHelper.logDebugTagged(
            "GoogleConsentManager",
            "Consent check result, isSubjectToGDPR:$isSubjectToGDPR",
        )

        val bundle: Bundle = host.extras

        // Written into the bundle obtained from host.extras before the event is logged with it.
        bundle.putBoolean("subject_to_gdpr", isSubjectToGDPR)
        AnalyticsHelper.logEvent(activity, "consent_init_finish", bundle)
    }
}
