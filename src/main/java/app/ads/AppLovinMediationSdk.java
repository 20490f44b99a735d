/*
 * Starts the AppLovin SDK for MAX mediation once and maps the base-class hooks onto AppLovin
 * settings. A lazily created singleton holds the state field inherited from AdInspectorBase.
 * loadAd sets that field to 2, and it returns early while the field is 2 or 3, so repeated calls
 * do not initialize again. Verbose logging, user consent and the mediation debugger go straight to
 * AppLovinSdk. They use the context held in AdSdkConfig, except where a context or activity is
 * passed in.
 */
package app.ads;

import ad.sdk.config.AdSdkConfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.qqQQQ9_2;

import app.analytics.AnalyticsHelper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLovinMediationSdk extends AdInspectorBase {
    /**
     * Volatile, so the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    public static volatile AppLovinMediationSdk instance;

    public static AppLovinMediationSdk getInstance() {
        if (instance == null) {
            synchronized (AppLovinMediationSdk.class) {
                if (instance == null) {
                    instance = new AppLovinMediationSdk();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        AppLovinSdk.getInstance(AdSdkConfig.context).getSettings().setVerboseLogging(enabled);
    }

    @Override
    public final void onDeprecatedStateChanged(boolean granted) {
        AppLovinPrivacySettings.setHasUserConsent(granted, AdSdkConfig.context);
    }

    @Override
    public final void loadAd(@NonNull Context ctx) {
        // States 2 and 3 both end the call. State 2 is set before any SDK work, so a second call
        // that arrives during initialization returns at once.
        if (state == 2 || state == 3) return;
        state = 2;
        Log.i("OxAdSdk", " (MAX) start initializing...");

        AppLovinSdkSettings alSettings = new AppLovinSdkSettings(ctx);
        try {
            CopyOnWriteArrayList idList = AdSdkConfig.initAdUnitIdList;
            // Initialization ad unit ids are set only when the list has entries, and the SDK
            // receives a copy in an ArrayList, not the concurrent list itself.
            if (idList.size() > 0) {
                alSettings.setInitializationAdUnitIds(new ArrayList<>(idList));
            }
        } catch (Exception e) {
            // A failure while reading or setting the ids is logged as an analytics event with a
            // truncated message, and initialization goes on without those ids.
            Bundle params = new Bundle();
            params.putString("error", AdEvents.truncateErrorMessage(e.getMessage()));
            AnalyticsHelper.logEvent(ctx, "ox_sdk_error", params);
        }

        AppLovinSdk alSdk = AppLovinSdk.getInstance(alSettings, ctx);
        alSdk.setMediationProvider("max");
        alSdk.initializeSdk(new qqQQQ9_2(this));

        String adUnitIds = AdSdkConfig.cacheDisabledIds;
        // A null or empty cacheDisabledIds skips this step. Otherwise the string is set as an
        // extra parameter on the settings of the SDK instance for ctx.
        if (!TextUtils.isEmpty(adUnitIds)) {
            AppLovinSdkSettings alSettingsBlocked = AppLovinSdk.getInstance(ctx).getSettings();
            if (alSettingsBlocked != null) {
                alSettingsBlocked.setExtraParameter("disable_b2b_ad_unit_ids", adUnitIds);
            }
        }
    }

    @Override
    public final void openInspector(Activity ctx) {
        AppLovinSdk.getInstance(ctx).showMediationDebugger();
    }
}
