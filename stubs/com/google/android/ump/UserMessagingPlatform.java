// Stand-in for Google UMP (com.google.android.ump:user-messaging-platform, not served here). The user is treated as
// in the EEA: consent is REQUIRED until the plain consent form is answered; the answer is kept in shared
// preferences. Updates and forms answer on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's region and the publisher's message settings play no part here: once an update
 * succeeds, consent stays REQUIRED until the dialog is answered, while the real UMP gives
 * NOT_REQUIRED where no form applies.
 */
public final class UserMessagingPlatform {
    private static final String PREFS = "ump_stand_in";
    private static Info info;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) info = new Info(context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE));
        return info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Info i = (Info) getConsentInformation(activity);
        if (!i.updated) {
            post(() -> listener.onConsentFormDismissed(new FormError(3, "No available form can be built.")));
        } else if (i.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            post(() -> listener.onConsentFormDismissed(null));
        } else {
            showForm(activity, i, listener);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Info i = (Info) getConsentInformation(activity);
        if (i.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            post(() -> listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required.")));
        } else {
            showForm(activity, i, listener);
        }
    }

    private static void showForm(Activity activity, Info i, ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("Allow personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> { i.answer(); listener.onConsentFormDismissed(null); })
                .setNegativeButton("Do not consent", (d, w) -> { i.answer(); listener.onConsentFormDismissed(null); })
                .show());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class Info implements ConsentInformation {
        private final SharedPreferences prefs;
        boolean updated;

        Info(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        void answer() {
            prefs.edit().putInt("consent_status", ConsentStatus.OBTAINED).apply();
        }

        @Override
        public int getConsentStatus() {
            return updated ? prefs.getInt("consent_status", ConsentStatus.REQUIRED) : ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean canRequestAds() {
            int s = getConsentStatus();
            return s == ConsentStatus.OBTAINED || s == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() { return updated; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return updated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // Succeeds on the next main-thread turn without any request and never calls onFailure,
            // whereas the real UMP asks Google's server and can report an error.
            post(() -> {
                updated = true;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }
    }
}
