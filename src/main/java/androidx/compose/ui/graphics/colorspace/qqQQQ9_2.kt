package androidx.compose.ui.graphics.colorspace

import android.util.Log
import app.ads.AppLovinMediationSdk
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/**
 * AppLovin init listener of [AppLovinMediationSdk.loadAd]: the MAX adapter counts as initialized
 * (state 3) once the SDK reports it.
 */
class qqQQQ9_2(private val sdk: AppLovinMediationSdk) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        sdk.state = 3
        Log.i("OxAdSdk", " (MAX) initialized")
    }
}
