/*
 * Passes the app's store URL to the PubMatic OpenWrap SDK and logs instead of failing when the SDK
 * classes are missing.
 */
package app.ads;

import app.analytics.PrilaRenHelper;

import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

public final class OpenWrapAppInfo {

    public static void setStoreUrl(String url) {
        try {
            POBApplicationInfo applicationInfo = new POBApplicationInfo();
            try {
                // A malformed URL is ignored, and the info object is still registered without a
                // store URL.
                applicationInfo.setStoreURL(new URL(url));
            } catch (MalformedURLException e) {
            }
            OpenWrapSDK.setApplicationInfo(applicationInfo);
        } catch (NoClassDefFoundError error) {
            PrilaRenHelper.logDebugTagged(" Adapter ", error.getMessage());
        }
    }
}
