/*
 * Static helpers around the Amazon APS SDK cover four jobs: registering the app with a key and a
 * mediation network, switching off SDK logging and test mode, reporting initialization to a
 * callback, and requesting interstitial bids. Three of the calls catch NoClassDefFoundError and
 * only log it, so they do nothing when the APS classes are missing at runtime. Interstitial
 * requests send their responses to ApsEmptyAdCallback.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;
import ad.sdk.config.AdSdkConfig;

import app.analytics.PrilaRenHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.qQ999qQq9_2;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;

public final class ApsAdManager {

    /**
     * The listener must be a CallbackAdapter, and it receives the SDK's current initialization
     * flag.
     */
    public static void updateInitState(ApsStatusListener statusListener) {
        boolean inited = AdRegistration.isInitialized();
        ((CallbackAdapter) statusListener).applyFlag(inited);
    }

    /**
     * APS 请求插页广告（普通插页或视频插页）
     */
    public static void loadInterstitial(ApsAdHost adLoader, AdEventCallback adType, boolean now) {
        // When now is false nothing is requested; a non-null host is cast to MaxRetryLoader and
        // retries instead.
        if (!now) {
            if (adLoader != null) {
                ((MaxRetryLoader) adLoader).retryLoad();
            }
            return;
        }
        DTBAdSize size;

        Context context = AdSdkConfig.context;
        // Code 1 requests a plain interstitial slot and 2 a 320x480 video slot, both keyed by this
        // type's APS id; any other code is logged and the method returns without a request.
        switch (AdSdkConfig.getMediationCode(adType)) {
            case 1:
                size = new DTBAdSize.DTBInterstitialAdSize(AdSdkConfig.getApsIdFor(adType));
                break;
            case 2:
                size = new DTBAdSize.DTBVideo(320, 480, AdSdkConfig.getApsIdFor(adType));
                break;
            default:
                Log.wtf("ApsAdManager", "Aps interstitial type not found");
                return;
        }

        DTBAdRequest request = new DTBAdRequest();
        request.setSizes(size);
        request.loadAd(new ApsEmptyAdCallback());
    }

    /**
     * If the SDK is ready the callback gets true at once; otherwise a task holding the callback is
     * posted to the main thread to run after 100 ms.
     */
    public static void checkInitialized(@NonNull CallbackAdapter callback) {
        try {
            if (AdRegistration.isInitialized()) {
                callback.applyFlag(true);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new qQ999qQq9_2(callback, 2), 100);
            }
        } catch (NoClassDefFoundError err) {
            PrilaRenHelper.logDebugTagged(" Adapter ", err.getMessage());
        }
    }

    public static void disableLoggingAndTesting() {
        try {
            AdRegistration.enableLogging(false);
            AdRegistration.enableTesting(false);
        } catch (NoClassDefFoundError error) {
            PrilaRenHelper.logDebugTagged(" Adapter ", error.getMessage());
        }
    }

    public static void initNetwork(Context context, AdEventCallback type, String apiKey) {
        try {
            DTBAdNetwork network;
            // ADMOB and MAX map to their own APS tags, and every other type maps to OTHER.
            switch (type) {
                case ADMOB:
                    network = DTBAdNetwork.ADMOB;
                    break;
                case MAX:
                    network = DTBAdNetwork.MAX;
                    break;
                default:
                    network = DTBAdNetwork.OTHER;
                    break;
            }
            // Registration comes first, then the network info and MRAID settings (versions 1.0 to
            // 3.0 with the custom policy).
            AdRegistration.getInstance(apiKey, context);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(network));
            AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        } catch (NoClassDefFoundError error) {
            PrilaRenHelper.logDebugTagged(" Adapter ", error.getMessage());
        }
    }

    public interface ApsAdHost {
        void retryLoad();
    }

    public interface ApsStatusListener {
    }
}
