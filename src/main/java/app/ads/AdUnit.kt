/*
 * Describes one ad unit (format, optional configured mediation, and an ID list per mediation) and
 * decides at runtime which mediation serves it. effectiveMediation keeps the configured mediation
 * unless it differs from MediationUtils.currentMediation and a force-switch flag is on. That flag
 * comes first from the ObjectRegistry cache, then from a remote-sourced Firebase Remote Config
 * value, and otherwise from AdSdkConfig defaults. getUnitIds returns the ID list for whichever
 * mediation the caller passes.
 */
package app.ads

import ad.sdk.config.AdFormat
import ad.sdk.config.AdSdkConfig
import ad.sdk.config.AdEventCallback as AdUnitMediation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue as RemoteConfigValue

data class AdUnit(
    val name: String,
    val format: AdFormat,
    val mediation: AdUnitMediation?,
    val maxAdUnitIds: List<String>,
    val admobAdUnitIds: List<String>
) {

    /** The configured mediation, replaced by the current one when none is set or a forced switch is enabled. */
    val effectiveMediation: AdUnitMediation
        get() {
            // Short-circuiting means the flag is read only when a mediation is configured and
            // differs from the current one. For example, configured MAX with current ADMOB gives
            // ADMOB when the flag is true and MAX when it is false; a null mediation yields the
            // current one.
            return if (mediation != null && (mediation == MediationUtils.currentMediation || !checkDynamicValue())) {
                mediation
            } else {
                MediationUtils.currentMediation
            }
        }

    /**
     * Lookup order: a cached Boolean wins, then a remote value, then the Boolean default. A
     * non-Boolean default is ignored, leaving false, and any exception returns whatever default
     * was found so far.
     */
    private fun checkDynamicValue(): Boolean {
        var defaultValue = false
        return try {
            val cached = ObjectRegistry.entries[KEY_FORCE_SWITCH_MEDIATION]
            if (cached is Boolean) {
                cached
            } else {
                if (AdSdkConfig.remoteConfigDefaults.containsKey(KEY_FORCE_SWITCH_MEDIATION)) {
                    val o = AdSdkConfig.remoteConfigDefaults[KEY_FORCE_SWITCH_MEDIATION]
                    if (o is Boolean) {
                        defaultValue = o
                    }
                }
                val remoteValue = RemoteConfig.getInstance().getAll()[KEY_FORCE_SWITCH_MEDIATION] as RemoteConfigValue?
                // Only values coming from the remote source override the default.
                if (remoteValue != null && remoteValue.source == 2) {
                    try {
                        val forceSwitch = remoteValue.asBoolean()
                        // Only remote-sourced values are cached, so defaults are looked up again
                        // on each call until a remote value arrives.
                        ObjectRegistry.entries[KEY_FORCE_SWITCH_MEDIATION] = forceSwitch
                        forceSwitch
                    } catch (e: IllegalArgumentException) {
                        // A remote string that does not parse as a boolean falls back to the
                        // default and is not cached.
                        defaultValue
                    }
                } else {
                    defaultValue
                }
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getUnitIds(mediation: AdUnitMediation): List<String> {
        // The when has no else branch, so a new mediation value needs its own branch here.
        return when (mediation) {
            AdUnitMediation.MAX -> maxAdUnitIds
            AdUnitMediation.ADMOB -> admobAdUnitIds
        }
    }

    companion object {
        private const val KEY_FORCE_SWITCH_MEDIATION = "adsdk_force_switch_md"
    }
}
