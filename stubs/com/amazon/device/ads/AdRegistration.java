// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): AdRegistration. getInstance registers
// the app key; the SDK then counts as initialized.
package com.amazon.device.ads;

import android.content.Context;
import android.text.TextUtils;

public final class AdRegistration {
    private static volatile String appKey;
    private static volatile Context context;
    private static DTBAdNetworkInfo networkInfo;
    private static String[] mraidVersions;
    private static MRAIDPolicy mraidPolicy;
    private static boolean logging;
    private static boolean testing;
    private static final AdRegistration INSTANCE = new AdRegistration();

    private AdRegistration() {}

    public static AdRegistration getInstance(String key, Context ctx) {
        if (TextUtils.isEmpty(key)) throw new IllegalArgumentException("Invalid app key");
        appKey = key;
        context = ctx.getApplicationContext();
        return INSTANCE;
    }

    public static boolean isInitialized() { return appKey != null; }

    static String getAppKey() { return appKey; }

    /**
     * These setters only store a value that nothing in this stub reads, while the real SDK acts on
     * them; enableLogging, for example, turns on its logs.
     */
    public static void setAdNetworkInfo(DTBAdNetworkInfo info) { networkInfo = info; }
    public static void setMRAIDSupportedVersions(String[] versions) { mraidVersions = versions; }
    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }
    public static void enableLogging(boolean enable) { logging = enable; }
    public static void enableTesting(boolean enable) { testing = enable; }
}
