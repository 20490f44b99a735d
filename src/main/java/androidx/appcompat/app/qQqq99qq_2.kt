package androidx.appcompat.app

import ad.sdk.config.AdSdkConfig
import android.util.Log
import app.ads.AdInspector
import com.google.android.gms.ads.MobileAds

/**
 * Runnable with an int kind. 4 = the delayed AdMob init posted by [AdInspector.loadAd]: the AdMob
 * adapter counts as initialized (state 3) once MobileAds reports completion.
 */
class qQqq99qq_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val inspector = target as AdInspector
        Log.i("OxAdSdk", " (AdMob) start initializing...")
        MobileAds.initialize(AdSdkConfig.context) { inspector.state = 3 }
    }
}
