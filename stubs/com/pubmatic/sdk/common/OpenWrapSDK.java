// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk:openwrap, not served here): OpenWrapSDK.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    private static POBApplicationInfo applicationInfo;

    private OpenWrapSDK() {}

    public static void setApplicationInfo(POBApplicationInfo info) { applicationInfo = info; }

    public static POBApplicationInfo getApplicationInfo() { return applicationInfo; }
}
