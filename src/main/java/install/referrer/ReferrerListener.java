/*
 * Receives the outcome of connecting to the Play install referrer service and reports it through
 * the shared AppContext logger. On success it reads the referrer string and click time, logs them
 * and ends the connection. On codes 1 and 2 it logs a failure reason, and other codes are not
 * acted on.
 */
package install.referrer;

import android.app.Application;
import android.content.Context;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class ReferrerListener implements InstallReferrerStateListener {
    public final AppContext logger;

    public final Context context;

    public ReferrerListener(Application application) {
        // Takes the logger from AppContext.Holder once, at construction.
        this.logger = AppContext.Holder.logger;
        this.context = application;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {

    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        String referrer = "";
        AppContext appContext = this.logger;
        if (responseCode != 0) {
            if (responseCode == 1) {
                appContext.logFailure(context, "service_unavailable");
            } else if (responseCode == 2) {
                appContext.logFailure(context, "feature_not_supported");
            }
        } else {
            long clickTimestampSeconds;
            try {
                ReferrerDetails installReferrer = appContext.referrerClient.getInstallReferrer();
                referrer = installReferrer.getInstallReferrer();
                clickTimestampSeconds = installReferrer.getReferrerClickTimestampSeconds();
            } catch (Exception e) {
                // Any exception logs an empty referrer with timestamp -1, ends the connection and
                // returns.
                AppContext.logReferrer(appContext, this.context, "", -1L);
                appContext.referrerClient.endConnection();
                return;
            } catch (Throwable error) {
                // Errors log whatever referrer was read before the failure, which may still be
                // empty, then end the connection and rethrow.
                AppContext.logReferrer(appContext, this.context, referrer, -1L);
                appContext.referrerClient.endConnection();
                throw error;
            }
            AppContext.logReferrer(appContext, this.context, referrer, clickTimestampSeconds);
            appContext.referrerClient.endConnection();
        }
    }

}
