// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): DTBAdNetwork.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    ADMOB, MAX, OTHER
}
