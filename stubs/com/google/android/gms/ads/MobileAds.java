// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): MobileAds, not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdError error);
    }

    /** The stand-in has no inspector UI: it reports the inspector closed without error. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        StandInNetwork.post(() -> listener.onAdInspectorClosed(null));
    }
}
