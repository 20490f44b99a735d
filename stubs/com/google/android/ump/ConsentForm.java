// Stand-in for Google UMP (com.google.android.ump:user-messaging-platform, not served here): ConsentForm.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
