// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk:openwrap, not served here): POBApplicationInfo.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public URL getStoreURL() { return storeURL; }
    public void setStoreURL(URL url) { storeURL = url; }
}
