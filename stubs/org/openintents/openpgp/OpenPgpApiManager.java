// Stand-in for OpenPgpApiManager of the OpenPGP API (a mail-client fork's class, in no published artifact).
package org.openintents.openpgp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.openintents.openpgp.util.OpenPgpApi;

import java.util.List;

/**
 * Keeps the state of the connection to the OpenPGP provider app named by its package. As the real
 * manager, it looks the provider's service up; with no provider app installed the state is
 * UNINITIALIZED (none configured) or ERROR (configured but not there), and the callback is told.
 */
public class OpenPgpApiManager {
    public static final String SERVICE_INTENT = "org.openintents.openpgp.IOpenPgpService2";

    public enum OpenPgpProviderState { UNCONFIGURED, UNINITIALIZED, UI_REQUIRED, OK, ERROR }

    public enum OpenPgpProviderError { ConnectionFailed, VersionIncompatible, ConnectionLost }

    public interface OpenPgpApiManagerCallback {
        void onOpenPgpProviderStatusChanged();

        void onOpenPgpProviderError(OpenPgpProviderError error);
    }

    private final Context context;
    private String providerPackage;
    private OpenPgpApiManagerCallback callback;
    private OpenPgpProviderState openPgpProviderState = OpenPgpProviderState.UNCONFIGURED;
    private OpenPgpApi openPgpApi;

    public OpenPgpApiManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOpenPgpProvider(String packageName, OpenPgpApiManagerCallback callback) {
        this.providerPackage = packageName;
        this.callback = callback;
        if (packageName == null || packageName.isEmpty()) {
            setState(OpenPgpProviderState.UNCONFIGURED);
            return;
        }
        Intent intent = new Intent(SERVICE_INTENT).setPackage(packageName);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            setState(OpenPgpProviderState.ERROR);
            if (callback != null) {
                callback.onOpenPgpProviderError(OpenPgpProviderError.ConnectionFailed);
            }
        } else {
            openPgpApi = new OpenPgpApi();
            setState(OpenPgpProviderState.OK);
        }
    }

    private void setState(OpenPgpProviderState state) {
        boolean changed = state != openPgpProviderState;
        openPgpProviderState = state;
        if (changed && callback != null) {
            callback.onOpenPgpProviderStatusChanged();
        }
    }

    public OpenPgpProviderState getOpenPgpProviderState() {
        return openPgpProviderState;
    }

    public OpenPgpApi getOpenPgpApi() {
        return openPgpApi;
    }

    /** The provider app's label, or its package name when it is not installed. */
    public String getReadableOpenPgpProviderName() {
        if (providerPackage == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(providerPackage, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return providerPackage;
        }
    }
}
