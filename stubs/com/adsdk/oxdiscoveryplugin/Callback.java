// Stand-in for the OxDiscovery plugin's callback (com.adsdk.oxdiscoveryplugin, a first-party ad SDK plugin with no public artifact).
package com.adsdk.oxdiscoveryplugin;

import android.os.Bundle;

/** What the plugin asks of its host (app.ads.TrackerProxyHandler answers each by name). */
public interface Callback {
    void onBeforeTrackingEvent();

    void onEventTracked(String eventName, Bundle params);

    void onDailyLevelChanged(int level);

    Double getRcDouble(String key, Double defaultValue);
}
