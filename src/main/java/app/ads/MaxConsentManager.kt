/*
 * Drives consent through the AppLovin MAX SDK. show() stores the caller's ConsentCallbacks and, if
 * MAX or else AdMob mediation is initialized, calls setFormat(), which reports once whether GDPR
 * applies and then clears the callback. isReady() is true only while MAX is the current mediation
 * and the SDK configuration says the consent dialog applies. tryShow() opens CustomConsentActivity
 * through the shared GdprConsentListener, registers that listener on the common preferences, and
 * logs whether the dialog will show.
 */
package app.ads

import ad.sdk.config.AdEventCallback
import ad.sdk.config.AdSdkConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.analytics.PrilaRenHelper as SdkLog
import app.launcher.ui.ConsentCallbacks
import app.locale.BaseActivity
import com.adsdk.android.ads.gdpr.custom.CustomConsentActivity
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

internal class MaxConsentManager : AdController {
    @JvmField
    val extras: Bundle = Bundle().apply { putString("platform", "max") }


    private var listener: ConsentCallbacks? = null
    override fun setFormat(format: AdEventCallback) {
        // The format argument is not read; returning early when no callback is stored makes the
        // result and the analytics fire at most once per show().
        if (listener == null) return
        val isApplies = isReady
        listener?.onConsentResult(isApplies)
        listener = null

        // give Unity Ads a GDPR setting when none has been stored yet
        if (isApplies) {
            // Locking on the UnityConsentSetter class stops two callers here from both seeing the
            // flag unset.
            synchronized(UnityConsentSetter::class.java) {
                if (!OxPrefs.commonPrefs.getBoolean("unity_ads_gdpr_set", false)) {
                    UnityConsentSetter.setGdprConsent(AdSdkConfig.context, false)
                }
            }
        }

        extras.apply { putBoolean("subject_to_gdpr", isApplies) }
            .apply { AnalyticsHelper.logEvent(AdSdkConfig.context, "consent_init_finish", this) }
    }

    override fun tryShow(activity: BaseActivity, force: Boolean, callback: CallbackAdapter?): Boolean {
        var shown = true
        if (!this@MaxConsentManager.isReady) {
            return false
        } else if (force) {
            // A forced display skips the unknown-status check, so it reports shown whenever
            // consent applies.
            GdprConsentListener.getInstance().also {
                it.dismissListener = ConsentListener(callback, this@MaxConsentManager, activity)
                val intent = Intent(activity, CustomConsentActivity::class.java)
                    .putExtra("target_ui", 1)
                activity.startActivity(intent)
            }.also { OxPrefs.commonPrefs.registerOnSharedPreferenceChangeListener(it) }
        } else {
            // Without force, the activity opens only when the stored consent status is unknown,
            // and that check becomes the return value.
            shown = GdprConsentListener.getInstance()
                .hasUnknownConsentStatus(OxPrefs.commonPrefs)
                .also {
                    if (it) {
                        GdprConsentListener.getInstance().also { listener ->
                            listener.dismissListener = ConsentListener(callback, this@MaxConsentManager, activity)
                            val intent = Intent(activity, CustomConsentActivity::class.java)
                                .putExtra("target_ui", 0)
                            activity.startActivity(intent)
                        }.also { listener ->
                            OxPrefs.commonPrefs.registerOnSharedPreferenceChangeListener(listener)
                        }
                    }
                }
        }
        extras.apply {
            putBoolean("force_to_show", force)
            putBoolean("will_show", shown)
        }.apply { AnalyticsHelper.logEvent(activity, "consent_show_dialog", this) }
        return shown
    }

    override fun isReady(): Boolean {
        var ready = false
        // Outside MAX mediation, or with no SDK configuration, this stays false; an uninitialized
        // SDK only logs a warning and the configuration is still read.
        if (MediationUtils.currentMediation == AdEventCallback.MAX) {
            if (!AppLovinSdk.getInstance(AdSdkConfig.context).isInitialized) {
                SdkLog.logGdprWarning("MaxConsentManager")
            }
            AppLovinSdk.getInstance(AdSdkConfig.context).configuration?.apply {
                ready = consentDialogState == AppLovinSdkConfiguration.ConsentDialogState.APPLIES
            }
        }
        return ready
    }

    override fun show(activity: Activity, callback: ConsentCallbacks) {
        AnalyticsHelper.logEvent(activity, "consent_init", extras)
        listener = callback
        // If neither network is initialized, nothing is called and listener stays set.
        when {
            MediationUtils.isInitialized(AdEventCallback.MAX) -> setFormat(AdEventCallback.MAX)
            // try use admob as consent tool
            MediationUtils.isInitialized(AdEventCallback.ADMOB) -> setFormat(AdEventCallback.ADMOB)
        }
    }

}
