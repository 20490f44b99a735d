// Stand-in for Google UMP (com.google.android.ump:user-messaging-platform, not served here): ConsentInformation.
package com.google.android.ump;

import android.app.Activity;

/**
 * The library's reset(), which clears stored consent, is absent here.
 */
public interface ConsentInformation {
    int getConsentStatus();
    boolean canRequestAds();
    boolean isConsentFormAvailable();
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
