// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): MobileAds, not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile boolean initialized;

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    /** The stand-in network needs no set-up: it reports completion on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInNetwork.post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationComplete(null);
        });
    }

    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdError error);
    }

    /** The stand-in has no inspector UI: it reports the inspector closed without error. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        StandInNetwork.post(() -> listener.onAdInspectorClosed(null));
    }
}
