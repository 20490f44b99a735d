// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): DTBAdNetworkInfo.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }

    public DTBAdNetwork getAdNetwork() { return network; }
}
