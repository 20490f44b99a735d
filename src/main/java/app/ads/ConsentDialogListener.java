/*
 * Handles the Google UMP consent form being dismissed. It logs the current consent status, has the
 * callback adapter re-check GDPR status, then sends a consent_dialog_dismissed analytics event.
 * That event carries the manager's extras bundle plus the status, and the FormError argument is
 * not read.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.analytics.AnalyticsHelper;
import app.analytics.PrilaRenHelper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDialogListener implements ConsentForm.OnConsentFormDismissedListener {
    public final CallbackAdapter dismissCallback;
    public final GoogleConsentManager consentHolder;
    public final Activity activity;

    public ConsentDialogListener(GoogleConsentManager googleConsentManager, CallbackAdapter startupConsentProcessor, Activity activity) {
        this.consentHolder = googleConsentManager;
        this.dismissCallback = startupConsentProcessor;
        this.activity = activity;
    }

    @Override 
    public final void onConsentFormDismissed(FormError formError) {
        Integer valueOf;
        GoogleConsentManager googleConsentManager = this.consentHolder;
        ConsentInformation statusHolder = googleConsentManager.adProvider;
        if (statusHolder != null) {
            PrilaRenHelper.logDebugTagged("GoogleConsentManager", "On consent result, status:" + statusHolder.getConsentStatus());
        }
        CallbackAdapter startupConsentProcessor = this.dismissCallback;
        if (startupConsentProcessor != null) {
            // The check runs before the status is read again, so the event carries whatever status
            // is current after the check.
            startupConsentProcessor.checkGdprStatus();
        }
        ConsentInformation currentStatusHolder = googleConsentManager.adProvider;
        if (currentStatusHolder != null) {
            valueOf = currentStatusHolder.getConsentStatus();
        } else {
            valueOf = null;
        }
        // This is the manager's own bundle, not a copy, so the status key added here stays in it
        // for later users.
        Bundle bundle = googleConsentManager.extras;
        // With no ConsentInformation, the event is sent without google_consent_status.
        if (valueOf != null) {
            bundle.putInt("google_consent_status", valueOf.intValue());
        }
        AnalyticsHelper.logEvent(this.activity, "consent_dialog_dismissed", bundle);
    }
}
