// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): DTBAdCallback.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);
    void onSuccess(DTBAdResponse dtbAdResponse);
}
