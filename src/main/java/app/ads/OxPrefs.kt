/*
 * Opens private SharedPreferences files through AdSdkConfig.context: a common "AdSdkCommon" file,
 * created when the object is first used, plus any named file on request.
 */
package app.ads

import ad.sdk.config.AdSdkConfig
import android.content.Context
import android.content.SharedPreferences

object OxPrefs {
    @JvmField
    val commonPrefs: SharedPreferences =
        AdSdkConfig.context.getSharedPreferences("AdSdkCommon", Context.MODE_PRIVATE)

    fun getPrefs(name: String?): SharedPreferences =
        AdSdkConfig.context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun setUnityGdprSet(isSet: Boolean) {
        commonPrefs.edit().putBoolean("unity_ads_gdpr_set", isSet).apply()
    }
}
