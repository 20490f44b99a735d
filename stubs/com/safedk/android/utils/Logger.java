// Stand-in for SafeDK's runtime logger (code that AppLovin's SafeDK build plugin injects; no library exists).
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
