// Stand-in for AppLovin's Google mediation adapter (com.applovin.mediation:google-adapter, not served): only its log.
package com.applovin.mediation.adapters;

import android.util.Log;

public class GoogleMediationAdapter {
    public void log(String message) {
        Log.d("GoogleMediationAdapter", message);
    }
}
