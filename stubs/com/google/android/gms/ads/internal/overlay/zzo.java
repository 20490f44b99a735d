// Stand-in for play-services-ads' internal ad-overlay listener (zzo); the app calls its zzbF() callback.
package com.google.android.gms.ads.internal.overlay;

public interface zzo {
    void zzbF();
}
