/*
 * Declares the CLIENT_TELEMETRY Feature at version 1 and exposes it in a one-element array.
 */
package signin;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] features = new Feature[]{clientTelemetryFeature};
}
