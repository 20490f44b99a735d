// Stand-in for SafeDK's injected DexBridge (AppLovin's SafeDK build plugin; no library exists): nothing to monitor here.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
