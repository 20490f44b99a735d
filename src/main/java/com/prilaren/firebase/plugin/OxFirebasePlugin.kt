/*
 * Wraps Firebase Analytics for an ad SDK: caching the app instance id, logging custom and ad
 * impression events, setting user properties, and turning an IAB TCF consent string into Firebase
 * consent settings. Every method takes a nullable Context and force-unwraps it when it gets the
 * FirebaseAnalytics instance. getFirebaseId works with OxFirebasePreferenceManager, which keeps
 * the id once the asynchronous fetch succeeds. trackEvent can also call logFirebaseAdImp, so one
 * revenue event may produce two analytics events.
 */
package com.prilaren.firebase.plugin

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.iabtcf.decoder.DecoderOption
import com.iabtcf.decoder.TCString
import com.iabtcf.utils.IntIterable

import sdk.SdkCore
import config.AdConfig

object OxFirebasePlugin {

    private const val EVENT_AD_IMPRESSION_REVENUE: String = "Ad_Impression_Revenue"
    private const val PARAM_KEY_AD_PLATFORM = "ad_platform"
    private const val PARAM_KEY_NETWORK_NAME = "networkName"
    private const val PARAM_KEY_ADFORMAT = "adformat"
    private const val PARAM_KEY_AD_UNIT_IDENTIFIER = "adUnitIdentifier"
    private const val PARAM_KEY_ARO_REVENUE = "aro_revenue"

    /**
     * Returns the cached id if there is one; otherwise it starts an asynchronous fetch and returns
     * an empty string. The fetched id is only saved for later calls, so the first call on a fresh
     * install gets "".
     */
    fun getFirebaseId(context: Context?): String {
        var firebaseId: String? = OxFirebasePreferenceManager.getInstance(context).firebaseId
        if (!TextUtils.isEmpty(firebaseId)) {
            return firebaseId!!
        }
        try {
            // A null context throws here and lands in the catch, so the method still returns "".
            FirebaseAnalytics.getInstance(context!!).getAppInstanceId().addOnSuccessListener { id ->
                OxFirebasePreferenceManager.getInstance(context).setFirebaseId(id)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ""
    }

    /**
     * Copies the SDK's own keys from the incoming bundle onto Firebase's standard ad_impression
     * parameters. A missing key or a null bundle gives a null string, and a value of 0.0.
     */
    fun logFirebaseAdImp(context: Context?, bundle: Bundle?) {
        try {
            val analytics = FirebaseAnalytics.getInstance(context!!)
            val bundle1 = Bundle()
            bundle1.putString(PARAM_KEY_AD_PLATFORM, bundle?.getString(PARAM_KEY_AD_PLATFORM))
            bundle1.putString(FirebaseAnalytics.Param.AD_SOURCE, bundle?.getString(PARAM_KEY_NETWORK_NAME))
            bundle1.putString(FirebaseAnalytics.Param.AD_FORMAT, bundle?.getString(PARAM_KEY_ADFORMAT))
            bundle1.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, bundle?.getString(PARAM_KEY_AD_UNIT_IDENTIFIER))
            bundle1.putDouble(FirebaseAnalytics.Param.VALUE, bundle?.getDouble(PARAM_KEY_ARO_REVENUE) ?: 0.0)
            // The currency is fixed, whatever currency the revenue was reported in.
            bundle1.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle1)
        } catch (throwable: Throwable) {
            val message: String = throwable.message.toString()
            Log.d("onTrackEvent error: ", message)
        }
    }

    /**
     * Maps publisher purpose consents to Firebase consent types. Example: policy version 4 with
     * purposes {1,3,4} gives analytics and ad storage granted, ad user data denied because purpose
     * 7 is missing, and ad personalization granted.
     */
    fun logTCFConsent(context: Context?, tcString: String?) {
        val firebaseAnalytics: FirebaseAnalytics
        var adPersonalization = FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
        try {
            Log.d("OxAdSdk", "logTCFConsent start")
            // A malformed or null string throws, so no consent is set at all.
            val decode: TCString = TCString.decode(tcString, DecoderOption.LAZY)
            val tcfPolicyVersion = decode.getTcfPolicyVersion()
            val hashMap = HashMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
            val ad_storage: FirebaseAnalytics.ConsentType = FirebaseAnalytics.ConsentType.AD_STORAGE
            val analytics_storage: FirebaseAnalytics.ConsentType = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
            val denied: FirebaseAnalytics.ConsentStatus = FirebaseAnalytics.ConsentStatus.DENIED
            var granted: FirebaseAnalytics.ConsentStatus = FirebaseAnalytics.ConsentStatus.GRANTED
            // Policy versions below 4 never set AD_USER_DATA.
            if (tcfPolicyVersion < 4) {
                val pubPurposesConsent: IntIterable = decode.getPubPurposesConsent()
                hashMap.put(analytics_storage, if (pubPurposesConsent.contains(1)) granted else denied)
                hashMap.put(ad_storage, if (pubPurposesConsent.contains(1)) granted else denied)
                if (!pubPurposesConsent.contains(3) || !pubPurposesConsent.contains(4)) {
                    // This reassignment runs after the storage entries are stored, so it only
                    // changes the status later stored for AD_PERSONALIZATION.
                    granted = denied
                }
            } else {
                val pubPurposesConsent = decode.getPubPurposesConsent()
                hashMap.put(analytics_storage, if (pubPurposesConsent.contains(1)) granted else denied)
                hashMap.put(ad_storage, if (pubPurposesConsent.contains(1)) granted else denied)
                hashMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, if (!pubPurposesConsent.contains(1) || !pubPurposesConsent.contains(7)) denied else granted)
                if (!pubPurposesConsent.contains(3) || !pubPurposesConsent.contains(4)) {
                    granted = denied
                }
            }
            hashMap.put(adPersonalization, granted)
            firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.setConsent(hashMap)
            Log.d("OxAdSdk", "logTCFConsent end")
        } catch (exception: Exception) {
            Log.d("OxAdSdk", "logTCFConsent error: " + exception.message)
            exception.printStackTrace()
        }
    }

    /**
     * Has no try block, so a null context or key throws to the caller.
     */
    fun setUserProperty(context: Context?, key: String?, value: String?) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        firebaseAnalytics.setUserProperty(key!!, value)
    }

    fun trackEvent(context: Context?, eventName: String?, bundle: Bundle?) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.logEvent(eventName!!, bundle)
            SdkCore.getInstance()
            // When the flag is on and the name matches exactly, the same bundle is also sent as a
            // standard ad_impression event, after the custom event has already been logged.
            if (AdConfig.logFirebaseAdImpression && eventName.equals(EVENT_AD_IMPRESSION_REVENUE)) {
                logFirebaseAdImp(context, bundle)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
