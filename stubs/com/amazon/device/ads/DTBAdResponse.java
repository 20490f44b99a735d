// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): DTBAdResponse, one bid per requested size.
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = sizes;
    }

    public List<DTBAdSize> getDTBAds() { return sizes; }
    public int getAdCount() { return sizes.size(); }
}
