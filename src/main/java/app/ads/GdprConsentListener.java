/*
 * Singleton preference listener that reacts only to changes of the gdpr_status key. It reads the
 * stored status from OxPrefs.commonPrefs, defaulting to -1, and pushes accept or deny to the
 * current mediation adapter and to UnityConsentSetter. It then notifies each registered
 * ConsentCallback under the instance lock.
 */
package app.ads;

import ad.sdk.config.AdSdkConfig;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class GdprConsentListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public volatile static GdprConsentListener instance;

    public final HashSet<ConsentCallback> consentListeners = new HashSet<>();

    public DismissListener dismissListener;

    public static GdprConsentListener getInstance() {
        if (instance == null) {
            synchronized (GdprConsentListener.class) {
                if (instance == null) {
                    instance = new GdprConsentListener();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("gdpr_status".equals(key)) {
            // Reads from commonPrefs rather than from the sharedPreferences argument; a missing
            // key yields -1.
            final int status = OxPrefs.commonPrefs.getInt("gdpr_status", -1);
            // Only 1 and 0 reach the adapter and Unity; -1 or any other value skips both.
            if (status == 1) {
                MediationUtils.getAdapter(MediationUtils.getCurrentMediation()).onDeprecatedStateChanged(true);
                UnityConsentSetter.setGdprConsent(AdSdkConfig.context, true);
            } else if (status == 0) {
                MediationUtils.getAdapter(MediationUtils.getCurrentMediation()).onDeprecatedStateChanged(false);
                UnityConsentSetter.setGdprConsent(AdSdkConfig.context, false);
            }
            // The loop holds the instance lock, because a HashSet changed during iteration without
            // that lock would throw ConcurrentModificationException.
            synchronized (this) {
                for (ConsentCallback next : consentListeners) {
                    // Values other than -1, 0 and 1 match no case, so callbacks receive nothing
                    // for them.
                    switch (status) {
                        case -1:
                            next.onStatusUnknown();
                            break;
                        case 0:
                            next.onStatusDenied();
                            break;
                        case 1:
                            next.onStatusAccepted();
                            break;
                    }
                }
            }
            OxPrefs.commonPrefs.registerOnSharedPreferenceChangeListener(this);
        }
    }

    /** True when no GDPR status has been saved yet (-1). */
    public boolean hasUnknownConsentStatus(SharedPreferences prefs) {
        return prefs.getInt("gdpr_status", -1) == -1;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ConsentCallback {
        void onStatusUnknown();
        void onStatusDenied();
        void onStatusAccepted();
    }
}
