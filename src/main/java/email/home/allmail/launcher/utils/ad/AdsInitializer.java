/*
 * Starts the ad SDK setup when the app launches, through androidx.startup. It uses
 * MediationUtils.initState as a once-only guard: when the state is 1, it stores the context and
 * launches SdkInitCoroutine on MediationUtils.scope. After that it always turns off ad settings,
 * debug logging and APS logging and testing.
 */
package email.home.allmail.launcher.utils.ad;

import app.analytics.AdsSettings;
import app.analytics.PrilaRenHelper;

import ad.sdk.config.AdSdkConfig;

import app.ads.ApsAdManager;
import app.ads.MediationUtils;
import app.ads.SdkInitCoroutine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.qqq999_2;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class AdsInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public final Object create(@NonNull Context context) {
        try {
            qqq999_2 contextHolder = new qqq999_2(context);
            int i = MediationUtils.initState;
            // Setup runs only in state 1, and the state moves to 2 right away, so a later call
            // skips the launch.
            if (i == 1) {
                PrilaRenHelper.logDebug("Ox Start initializing...");
                MediationUtils.initState = 2;
                MediationUtils.colorSpace = contextHolder;
                AdSdkConfig.context = context;
                BuildersKt.launch(
                        MediationUtils.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SdkInitCoroutine(0, null));
            }
            // These switches run whether or not setup was launched.
            AdsSettings.enabled = false;
            PrilaRenHelper.debugLogging = false;
            ApsAdManager.disableLoggingAndTesting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list lets androidx.startup run this initializer without waiting for others.
        return Collections.emptyList();
    }

    public static final class HolderPlaceholder {
    }
}
