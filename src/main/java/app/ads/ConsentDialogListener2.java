/*
 * Runs when the Google consent form closes. It logs the consent status if an adProvider is
 * present, lets the callback check the GDPR status, and then sends a consent_dialog_dismissed
 * analytics event carrying the manager's extras.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.analytics.AnalyticsHelper;
import app.analytics.PrilaRenHelper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDialogListener2 implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleConsentManager params;
    public final CallbackAdapter callback;
    public final Activity activity;

    public ConsentDialogListener2(GoogleConsentManager params, CallbackAdapter callback, Activity activity) {
        this.params = params;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (params.adProvider != null) {
            PrilaRenHelper.logDebugTagged("GoogleConsentManager", "On consent result, status:" + params.adProvider.getConsentStatus());
        }
        if (callback != null) {
            callback.checkGdprStatus();
        }
        // The status goes into the shared extras bundle only when an adProvider exists, so the
        // event can lack google_consent_status; the bundle is changed in place and keeps the value
        // afterwards.
        Integer status = null;
        if (params.adProvider != null) {
            status = params.adProvider.getConsentStatus();
        }
        if (status != null) {
            params.extras.putInt("google_consent_status", status);
        }
        AnalyticsHelper.logEvent(activity, "consent_dialog_dismissed", params.extras);
    }
}
