/*
 * Bundles the state for one interstitial ad placement: the hosting Activity, an ad unit fetched
 * from AdSdkConfig by a fixed name with the INTERSTITIAL format, maps for callbacks and extra
 * parameters, and an active flag.
 */
package email.ads;

import ads.nativead.AdNetwork;

import ad.sdk.config.AdEventCallback;
import ad.sdk.config.AdFormat;
import ad.sdk.config.AdSdkConfig;

import app.ads.AdUnit;
import app.ads.InterstitialGroupLoader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Only the ad unit is set on construction; the other fields start empty or null, and isActive starts
 * true.
 */
public final class InterstitialController {
    public final Activity activity;
    /**
     * Maps each event callback to the group loader serving it; starts with room for one entry.
     */
    public final HashMap<AdEventCallback, InterstitialGroupLoader> callbacks = new HashMap<>(1);
    public final HashMap<String, String> extraParameters = new HashMap<>(2);
    public boolean isActive = true;
    public final AdUnit settings;
    public AdNetwork listenerHolder;
    public AdEventCallback unitKey;

    public InterstitialController(@NonNull final Activity activity) {
        this.activity = activity;
        final Context context = AdSdkConfig.context;
        // Looked up once per controller; the final field cannot be changed afterwards.
        this.settings = AdSdkConfig.getAdUnit("EmailLite_I", AdFormat.INTERSTITIAL);
    }
}
