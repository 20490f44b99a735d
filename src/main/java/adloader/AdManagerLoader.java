package adloader;

/**
 * Process-wide ad loader for signed-in users; InitCallbackCoroutine creates it once an account exists.
 */
public final class AdManagerLoader {
    private static AdManagerLoader instance;

    /** Starts the list screens' native ad preload (ralnelin). */
    private AdManagerLoader() {
        ralnelin.NativeAdManager.Companion.loadAds();
    }

    public static synchronized AdManagerLoader getInstance() {
        if (instance == null) {
            instance = new AdManagerLoader();
        }
        return instance;
    }
}
