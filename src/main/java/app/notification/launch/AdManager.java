/*
 * Holds one shared native-ad loader and reports whether it has an ad ready. init creates a
 * NativeAdManager and gives it an AppContext of layout and view ids. It also gives it an AdNetwork
 * that forwards events to the public listener field. Both are copied onto the group already stored
 * under currentKey when one exists. hasAd later reads that same currentKey entry to see whether
 * the group holds a loaded ad.
 */
package app.notification.launch;

import app.ads.AdUnitLoader;
import app.ads.NativeGroupLoader;

import android.content.Context;

import app.resources3.ResourceIds;
import app.resources3.ViewIds;

import ads.nativead.AdNetwork;
import ads.nativead.AppContext;
import ads.nativead.NativeAdManager;

public final class AdManager {
    public static AdManager instance;
    public NativeAdManager adLoader;
    /**
     * The forwarder built in init reads this at each event, so it can be set or replaced before or
     * after init; while it is null, stop and handleMessage events are dropped.
     */
    public AdNetwork listener;

    public static AdManager getInstance() {
        // The second null check runs under the class lock, so a thread that waited for the lock
        // while another thread created the instance returns that one instead of building a second.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        NativeAdManager nativeAdManager = new NativeAdManager(context, "EmailLite_N");
        this.adLoader = nativeAdManager;
        AdNetwork listener = new AdNetwork() {
            @Override
            public final void stop() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.stop();
                }
            }

            @Override
            public final void handleMessage(String location) {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.handleMessage(location);
                }
            }
        };
        int native_ad_result_layout = ResourceIds.native_ad_result_layout;
        int ad_title = ViewIds.ad_title;
        int ad_image = ViewIds.ad_image;
        int ad_desc = ViewIds.ad_desc;
        int native_ad_icon_image = ViewIds.native_ad_icon_image;
        int call_to_action = ViewIds.call_to_action;
        int ad_choice = ViewIds.ad_choice;
        AppContext appContext = new AppContext();
        appContext.layoutId = native_ad_result_layout;
        appContext.headlineId = ad_title;
        appContext.bodyId = ad_desc;
        appContext.mediaId = ad_image;
        appContext.iconId = native_ad_icon_image;
        // No view ids are given for star rating or advertiser, so both are set to 0.
        appContext.starsId = 0;
        appContext.advertiserId = 0;
        appContext.ctaId = call_to_action;
        appContext.optionsViewId = ad_choice;
        nativeAdManager.listener = appContext;
        // loadedAds may already hold a group under currentKey; that group gets the same
        // AppContext. If there is none, only the manager's field is set.
        NativeGroupLoader currentAd = nativeAdManager.loadedAds.get(nativeAdManager.currentKey);
        if (currentAd != null) {
            currentAd.adSource = appContext;
        }
        nativeAdManager.loadAd();
        NativeAdManager nativeAdManager2 = this.adLoader;
        nativeAdManager2.config = listener;
        NativeGroupLoader currentAd2 = nativeAdManager2.loadedAds.get(nativeAdManager2.currentKey);
        if (currentAd2 != null) {
            currentAd2.listener2 = listener;
        }
    }

    public final boolean hasAd() {
        NativeAdManager nativeAdManager = this.adLoader;
        // Returns false if init has not run, if no group is stored under currentKey, or if that
        // group has not loaded an ad.
        if (nativeAdManager == null) {
            return false;
        }
        AdUnitLoader currentAd = nativeAdManager.loadedAds.get(nativeAdManager.currentKey);
        return currentAd != null && currentAd.getLoadedAd() != null;
    }
}
