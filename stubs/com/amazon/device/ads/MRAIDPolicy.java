// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): MRAIDPolicy.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    AUTO_DETECT, MOPUB, DFP, CUSTOM, NONE
}
