/*
 * Runs the ad SDK startup as a suspend sequence. It parses the config off the main thread, posts
 * an AdLoadRunnable when a MAX app id exists, and fills AttributionKeywords. It then waits
 * delayMillis, sets the store URL, initializes mediation and runs InitCallbackCoroutine on the
 * main thread. AdSdkConfig.context is read only after parseConfig has finished.
 */
package app.ads

import ad.sdk.config.AdSdkConfig
import ad.sdk.config.parseConfig
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.ads.OxPrefs.commonPrefs
import app.analytics.PrilaRenHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/** The start block AdsInitializer launches: runs [initSdk] with the given delay. */
class SdkInitCoroutine(private val delayMillis: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; all the work happens in initSdk.
     */
    override suspend fun invoke(scope: CoroutineScope) = initSdk(delayMillis)
}

private suspend fun initSdk(delayMillis: Int) {

    withContext(Dispatchers.Default) {
        // MediationUtils.colorSpace must be set beforehand, or the !! throws NullPointerException.
        // Its context must also be a Context, or the cast fails.
        parseConfig(MediationUtils.colorSpace!!.context as Context)
    }

    val context = AdSdkConfig.context

    if (!TextUtils.isEmpty(AdSdkConfig.getMaxAppId())) {
        val appId = AdSdkConfig.getMaxAppId()
        if (appId != null && appId.isNotEmpty()) {
            // The runnable is only posted; this coroutine continues without waiting for it to run.
            Handler(Looper.getMainLooper()).post(AdLoadRunnable(context, appId))
        }
    }

    val attrKeys = AttributionKeywords.getInstance()
    try {
        // Reflection checks whether the Adjust class is present; a ClassNotFoundException sets
        // attribution off.
        Class.forName("com.adjust.sdk.Adjust")
        attrKeys.attributionEnabled = true
    } catch (e: ClassNotFoundException) {
        attrKeys.attributionEnabled = false
        PrilaRenHelper.logDebug("Adjust sdk not included")
    }
    val json = commonPrefs.getString("keywords_json", null)

    // Each key is read only if present. A JSONException, for example "daily_level":"x", stops the
    // remaining keys, but those already assigned are kept.
    if (json!= null && json.isNotEmpty()) {

        try {
            val keywords = JSONObject(json)
            if (keywords.has("channel")) {
                attrKeys.channel = keywords.getString("channel")
            }
            if (keywords.has("campaign")) {
                attrKeys.campaign = keywords.getString("campaign")
            }
            if (keywords.has("daily_level")) {
                attrKeys.dailyLevel = keywords.getInt("daily_level")
            }
            if (keywords.has("deep_user")) {
                attrKeys.deepUser = keywords.getBoolean("deep_user")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    withContext(Dispatchers.IO) {
        // With delayMillis 1500, mediation setup starts about 1.5 s later; with 0 there is no
        // pause.
        delay(delayMillis.toLong())
    }


    OpenWrapAppInfo.setStoreUrl(
        "https://play.google.com/store/apps/details?id=${AdSdkConfig.context.packageName}",
    )

    // When initState equals 3, the store URL is already set, but mediation init and the callback
    // are skipped.
    if (MediationUtils.initState == 3) {
        return
    }

    MediationUtils.initMediation(MediationUtils.currentMediation)

    withContext(Dispatchers.Main) {
        InitCallbackCoroutine(null).invokeSuspend(Unit)
    }
}
