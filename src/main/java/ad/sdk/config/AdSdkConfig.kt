/*
 * Parses a JSON configuration string into this process-wide singleton, after checking it against
 * the app's package name and its manifest metadata. Validation stops at the first bad field by
 * throwing, so fields already written by earlier steps stay set. loadConfig fills the concurrent
 * maps and lists, and loadApsIds handles each APS block. The static getters then read those maps,
 * and getAdUnit falls back to an empty unit rather than failing.
 */
package ad.sdk.config

import android.content.Context
import android.util.Log
import app.ads.AdUnit
import app.ads.ApsIds
import app.ads.DeviceInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import app.analytics.PrilaRenHelper.Companion.logError
import org.json.JSONException
import org.json.JSONObject

object AdSdkConfig {

    /**
     * Must be assigned before loadConfig runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /** The ad unit ids MAX initializes with: the cache-disabled ids and every unit's MAX ids. */
    @JvmField
    val initAdUnitIdList = CopyOnWriteArrayList<String>()
    /**
     * Maps event_name to token from discovery.adjust_tokens; if an event name appears twice, the
     * later entry overwrites the earlier one.
     */
    @JvmField
    val adjustTokens = ConcurrentHashMap<String, String>()
    /**
     * Holds each raw value exactly as JSONObject.get returns it, so a value may be a String, a
     * Number, a Boolean or a nested JSON object or array.
     */
    val remoteConfigDefaults = ConcurrentHashMap<String, Any>()
    /**
     * Keyed by placement name; if a name appears twice in ad_units, the last placement wins.
     */
    val adUnits = ConcurrentHashMap<String, AdUnit>()
    /**
     * Filled by loadConfig only under the MAX and ADMOB keys, and only when that key's block
     * exists under aps_ids.
     */
    val apsIds = ConcurrentHashMap<AdEventCallback, ApsIds>()


    @Volatile
    var initialized = false

    var applovinSdkKey: String? = null
    var admobAppId: String? = null
    /**
     * Keeps the raw comma-separated string; it stays null when the setting is absent or empty.
     */
    @JvmField
    var cacheDisabledIds: String? = null
    /**
     * Keeps MAX until loadConfig succeeds in reading a valid mediation code.
     */
    var mediation: AdEventCallback = AdEventCallback.MAX

    /**
     * JSONException comes from getString on package_name or version, and from malformed ad_units
     * entries; every rule check throws IllegalStateException instead.
     */
    @Throws(JSONException::class)
    fun loadConfig(configFile: String) {
        val configJSON = JSONObject(configFile)

        val providedPackageName = configJSON.getString("package_name")
        if (context.packageName != providedPackageName) {
            throw IllegalStateException("$providedPackageName is provider in your ad_sdk_config which isn't equal to your package name")
        }
        Log.i("OxAdSdk", "Configuration Version:" + configJSON.getString("version"))

        applovinSdkKey = configJSON.optString("applovin_sdk_key")
        // optString returns an empty string for a missing key, so the !! cannot fail and a missing
        // key is reported as empty.
        if (applovinSdkKey!!.isEmpty()) {
            throw IllegalStateException("applovin_sdk_key in ad_sdk_config is required")
        }
        // The as? cast turns metadata that is not a String into null, which is then reported as
        // missing.
        val manifestSdkKey = DeviceInfo.getMetaDataValue(context, "applovin.sdk.key") as? String
        if (manifestSdkKey.isNullOrEmpty()) {
            throw IllegalStateException("applovin.sdk.key in AndroidManifest#metadata is required")
        }
        if (applovinSdkKey != manifestSdkKey) {
            throw IllegalStateException("applovin_sdk_key in ad_sdk_config is not equals to applovin.sdk.key in AndroidManifest#metadata")
        }

        admobAppId = configJSON.optString("admob_app_id")
        if (admobAppId!!.isEmpty()) {
            throw IllegalStateException("admob_app_id in ad_sdk_config is required")
        }
        val manifestAdmobAppId = DeviceInfo.getMetaDataValue(
            context, "com.google.android.gms.ads.APPLICATION_ID"
        ) as? String
        if (manifestAdmobAppId.isNullOrEmpty()) {
            throw IllegalStateException("com.google.android.gms.ads.APPLICATION_ID in AndroidManifest#metadata is required")
        }
        if (admobAppId != manifestAdmobAppId) {
            throw IllegalStateException("admob_app_id in ad_sdk_config is not equals to com.google.android.gms.ads.APPLICATION_ID in AndroidManifest#metadata")
        }

        // Metadata that is missing, false or not a Boolean all fail this check.
        if (DeviceInfo.getMetaDataValue(context, "com.google.android.gms.ads.AD_MANAGER_APP") as? Boolean != true) {
            throw IllegalStateException("com.google.android.gms.ads.AD_MANAGER_APP in AndroidManifest#metadata is required and must be set to true")
        }

        // A missing mediation key yields -1, which matches an entry only if some entry's code is
        // -1.
        mediation = AdEventCallback.entries.find { it.code == configJSON.optInt("mediation", -1) }
            ?: throw IllegalStateException("mediation in ad_sdk_config is required and must be in " + AdEventCallback.values().toList())

        configJSON.optJSONObject("aps_ids")?.let {
            loadApsIds(AdEventCallback.MAX, it.optJSONObject("max"))
            loadApsIds(AdEventCallback.ADMOB, it.optJSONObject("admob"))
        }

        configJSON.optJSONObject("extra_settings")?.let { settings ->
            settings.optJSONObject("max_pro_settings")?.let { maxProSettings ->
                val providedCacheDisabledIds = maxProSettings.optString("cache_disabled_ids")
                // Both checks run before the split, because the split below cuts only on the ASCII
                // comma. For example, "a,b" adds "a" and "b" to initAdUnitIdList.
                if (providedCacheDisabledIds.contains(' ')) {
                    throw IllegalStateException("Space is not allowed in cache_disabled_ids of ad_sdk_config")
                }
                if (providedCacheDisabledIds.contains('，')) {
                    throw IllegalStateException("'，' is not allowed in cache_disabled_ids of ad_sdk_config")
                }
                if (providedCacheDisabledIds.isNotEmpty()) {
                    cacheDisabledIds = providedCacheDisabledIds
                    initAdUnitIdList.addAll(providedCacheDisabledIds.split(','))
                }
            }
        }

        configJSON.optJSONObject("discovery")?.let { discovery ->
            discovery.optJSONArray("adjust_tokens")?.let { events ->
                for (i in 0 until events.length()) {
                    val event = events.getJSONObject(i)
                    adjustTokens[event.getString("event_name")] = event.getString("token")
                }
            }

            discovery.optJSONArray("remote_config_defaults")?.let { items ->
                for (i in 0 until items.length()) {
                    val item = items.getJSONObject(i)
                    remoteConfigDefaults[item.getString("key")] = item.get("value")
                }
            }
        }

        configJSON.optJSONArray("ad_units")?.let { units ->
            for (i in 0 until units.length()) {
                val item = units.getJSONObject(i)
                // optString returns an empty string for a missing name, so the null half of this
                // test never fires.
                val name = item.optString("name")
                if (name.isNullOrEmpty()) {
                    throw IllegalStateException("name in placement obj is required")
                }
                // -9527 marks a value missing from the placement obj
                val mediationCode = item.optInt("mediation", -9527)
                // A missing mediation gives a unit with null mediation, which skips both empty-id
                // checks below, while a code that is present but unknown throws.
                val adMediation: AdEventCallback? = if (-9527 == mediationCode) null
                else AdEventCallback.entries.find { it.code == mediationCode }
                    ?: throw IllegalStateException("mediation of $name must be in " + AdEventCallback.values().toList())
                val formatCode = item.optInt("format", -9527)
                if (formatCode == -9527) {
                    throw IllegalStateException("format in placement obj is required")
                }
                val format = AdFormat.entries.find { it.code == formatCode }
                    ?: throw IllegalStateException("format of $name must be set and in " + AdFormat.values().toList())
                // getJSONObject throws JSONException when a placement has no ids object.
                val ids = item.getJSONObject("ids")
                val max = ArrayList<String>()
                ids.optJSONArray("max")?.let { maxIds ->
                    for (j in 0 until maxIds.length()) {
                        max.add(maxIds.getString(j))
                    }
                }
                // MAX ids join the init list before the mediation checks, so a placement that then
                // throws has already added its ids.
                initAdUnitIdList.addAll(max)
                val admob = ArrayList<String>()
                ids.optJSONArray("admob")?.let { admobIds ->
                    for (j in 0 until admobIds.length()) {
                        admob.add(admobIds.getString(j))
                    }
                }
                if (adMediation === AdEventCallback.MAX && max.isEmpty()) {
                    throw IllegalStateException("mediation of $name is set to ${AdEventCallback.MAX} but max is empty")
                }
                if (adMediation === AdEventCallback.ADMOB && admob.isEmpty()) {
                    throw IllegalStateException("mediation of $name is set to ${AdEventCallback.ADMOB} but admob is empty")
                }
                // The unit keeps the max and admob lists built here.
                adUnits[name] = AdUnit(name, format, adMediation, max, admob)
            }
        }

    }

    /**
     * Returns without storing anything for a null block. inter_type must be 1 or 2 only when
     * inter_id is non-empty; otherwise it may stay at -1.
     */
    fun loadApsIds(mediation: AdEventCallback, apsJSON: JSONObject?) {
        apsJSON ?: return
        val appId = apsJSON.optString("app_id")
        val bannerId = apsJSON.optString("banner_id")
        val recId = apsJSON.optString("m_rec_id")
        val interId = apsJSON.optString("inter_id")
        val interType = apsJSON.optInt("inter_type", -1)
        val rewardedId = apsJSON.optString("rewarded_id")
        if (!interId.isNullOrEmpty() && interType != 1 && interType != 2) {
            throw IllegalStateException("inter_type in ad_sdk_config is requires and must be value of 1 or 2")
        }
        apsIds[mediation] = ApsIds(appId, bannerId, interType, recId, interId, rewardedId)
    }

    @JvmStatic
    fun getMaxAppId(): String? {
        // Returns null when no MAX block was loaded.
        return apsIds[AdEventCallback.MAX]?.appId
    }

    /**
     * Returns null when loadApsIds stored nothing for this mediation.
     */
    @JvmStatic
    fun getApsIdFor(mediation: AdEventCallback): String? {
        return apsIds[mediation]?.let { apsIds ->
            // Always looks up the interstitial id
            when (AdFormat.INTERSTITIAL) {
                AdFormat.BANNER -> apsIds.bannerId
                AdFormat.MREC -> apsIds.mRecId
                AdFormat.INTERSTITIAL -> apsIds.interId
                AdFormat.REWARDED -> apsIds.rewardedId
                AdFormat.NATIVE -> null
            }
        }
    }

    /**
     * Each map is printed through its own toString. trimIndent strips the shared leading
     * indentation and the first and last blank lines.
     */
    fun describe(): String {
        return """
            ApplovinSdkKey:$applovinSdkKey
            AdmobAppId:$admobAppId
            Mediation:${mediation.name}
            AdUnits:$adUnits
            ApsIds:$apsIds
            AdjustTokens:$adjustTokens
            RemoteConfigDefaults:$remoteConfigDefaults
            CacheDisabledIds:$cacheDisabledIds
        """.trimIndent()
    }

    /**
     * Gives 1 or 2 for a block with an inter_id. It gives -1 when the block has no inter_type, or
     * when no block was loaded for this mediation.
     */
    @JvmStatic
    fun getMediationCode(mediation: AdEventCallback): Int = apsIds[mediation]?.interType ?: -1

    /**
     * Never throws. If the formats differ, it logs the mismatch and still returns the stored unit
     * with its stored format. For an unknown name, it logs and returns a new unit with null
     * mediation and empty id lists, which is not added to adUnits.
     */
    @JvmStatic
    fun getAdUnit(name: String, format: AdFormat): AdUnit {
        return adUnits[name]?.let {
            if (it.format != format) {
                logError("Format of $name is ${it.format.name} but using it as ${format.name}")
            }
            it
        } ?: run {
            logError("AdUnit whose name is $name not found")
            AdUnit(name, format, null, arrayListOf(), arrayListOf())
        }
    }

}
