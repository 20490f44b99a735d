package androidx.compose.ui.platform;

import app.ads.ApsAdManager;
import app.ads.CallbackAdapter;

/**
 * The app's merged Runnable (a kind selector, placed in this package by the shrinker). The only kind created in the
 * app, 2, checks APS initialisation again (ApsAdManager.checkInitialized posts it while APS is not ready).
 */
public final class qQ999qQq9_2 implements Runnable {
    private final Object target;
    private final int kind;

    public qQ999qQq9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ApsAdManager.checkInitialized((CallbackAdapter) target);
    }
}
