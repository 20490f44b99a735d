/*
 * Base for fullscreen ads that keeps the host activity, a volatile isShowing flag and two
 * main-looper handlers. cancelDisplayCheck passes a null token, so it clears every pending
 * callback and message on timerHandler while tasks on handler stay queued; subclasses implement
 * onDisplayCheck.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.analytics.PrilaRenHelper;

/**
 * 为全屏广告定制，引入了广告展示检测计时器。
 * <br>{@link BaseInterstitialAd}
 */
public abstract class BaseFullscreenAd extends AdStateBase {
    /**
     * 广告展示检测计时器
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * 主线程Handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean isShowing = false;
    public final Activity activity;

    public BaseFullscreenAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public final void cancelDisplayCheck() {
        timerHandler.removeCallbacksAndMessages(null);
        PrilaRenHelper.logDebugTagged("OxFullscreenAd", "cancel ads display check timer.");
    }

    public abstract void onDisplayCheck();
}
