package install.referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Install-source bookkeeping: the Play referrer client, where its answers are logged, and the
 * preferences that mark the referrer check as done.
 */
public final class AppContext {
    public static final class Holder {
        public static final AppContext logger = new AppContext();
    }

    public EventLogger eventLogger;

    public SharedPreferences preferences;

    public InstallReferrerClient referrerClient;

    /** The referrer service gave no answer; the check stays open and runs again at the next start. */
    public void logFailure(Context context, String reason) {
        if (eventLogger != null) {
            eventLogger.logEvent(context, reason);
        }
    }

    /** Logs an install event, with the referrer when there is one. */
    public void report(Context context, String event, String referrer) {
        if (eventLogger != null) {
            Bundle params = new Bundle();
            if (referrer != null) params.putString("referrer", referrer);
            eventLogger.logReferrerEvent(context, event, params);
        }
    }

    /** Logs the referrer and its click time (-1 when unknown) and marks the referrer check done. */
    public static void logReferrer(AppContext tracker, Context context, String referrer, long clickTimestampSeconds) {
        if (tracker.eventLogger != null) {
            Bundle params = new Bundle();
            params.putString("referrer", referrer);
            params.putLong("click_timestamp", clickTimestampSeconds);
            tracker.eventLogger.logReferrerEvent(context, "install_referrer", params);
        }
        if (tracker.preferences != null) {
            tracker.preferences.edit().putInt("has_fetched_referrer_version2", 0).commit();
        }
    }
}
