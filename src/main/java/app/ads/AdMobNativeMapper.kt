/*
 * Extends the SDK's native ad mapper with the mediation configuration and load callback it was
 * created from, plus an event callback slot.
 */
package app.ads

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

class AdMobNativeMapper(
    val mediationConfiguration: MediationNativeAdConfiguration,
    val loadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
) : UnifiedNativeAdMapper() {
    /**
     * Starts null, so any use must check for null first.
     */
    var callback: MediationNativeAdCallback? = null
}
