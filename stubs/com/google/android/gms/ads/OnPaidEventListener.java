// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): OnPaidEventListener, not served here.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
