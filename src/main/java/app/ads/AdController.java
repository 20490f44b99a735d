/*
 * Declares what an ad controller offers: showing with consent callbacks, setting its event format,
 * reporting readiness and trying a show.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;

import android.app.Activity;

import app.launcher.ui.ConsentCallbacks;
import app.locale.BaseActivity;

public interface AdController {

    void show(Activity activity, ConsentCallbacks callbacks);

    void setFormat(AdEventCallback format);

    boolean isReady();

    boolean tryShow(BaseActivity activity, boolean isInterstitial, CallbackAdapter callback);
}
