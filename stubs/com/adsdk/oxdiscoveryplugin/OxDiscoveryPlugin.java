// Stand-in for the OxDiscovery plugin (com.adsdk.oxdiscoveryplugin, a first-party ad SDK plugin with no public artifact).
package com.adsdk.oxdiscoveryplugin;

import android.content.Context;
import android.os.Bundle;

/** Turns each MAX impression into a tracked revenue event, reported back through the host's callback. */
public final class OxDiscoveryPlugin {
    public static final OxDiscoveryPlugin INSTANCE = new OxDiscoveryPlugin();

    private volatile Callback callback;

    private OxDiscoveryPlugin() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void logMaxImpressionRevenue(Context context, String format, double revenue, String countryCode,
                                        String adUnitId, String networkName, String networkPlacement,
                                        String creativeId, String placement, String label, int coreLevel) {
        Callback cb = callback;
        if (cb == null) return;
        Bundle params = new Bundle();
        params.putString("format", format);
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        params.putString("country", countryCode);
        params.putString("ad_unit_id", adUnitId);
        params.putString("network", networkName);
        params.putString("network_placement", networkPlacement);
        params.putString("creative_id", creativeId);
        params.putString("placement", placement);
        params.putString("ad_format", label);
        params.putInt("core_level", coreLevel);
        cb.onBeforeTrackingEvent();
        cb.onEventTracked("ad_impression_revenue", params);
    }
}
