package app.ads

import ad.sdk.config.AdSdkConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import device.AppRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ralnelin.NativeAdManager
import ads.nativead.NativeAdManager as NativeAdHelper

/**
 * The app-level handler: when the system runs low on memory the app drops its preloaded list ads as remote config's
 * Ad_LowMemory_Clean (4: all) says; the start's remote config refresh keeps the consent tool it names.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LowMemoryCleanupTest {
    private fun waitFor(check: () -> Boolean) = assertTrue(device.waitFor(check = check))

    @Test
    fun lowMemoryReleasesThePreloadedListAds() {
        waitFor { AdSdkConfig.initialized }
        val app = RuntimeEnvironment.getApplication()
        val config = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("Ad_LowMemory_Clean" to 4L))
        waitFor { config.isComplete }
        NativeAdManager.loadedAds.add(
            NativeAdManager.AdWrapper(NativeAdHelper(app, "EmailLite_NB_One"), System.currentTimeMillis(), 0)
        )

        app.onLowMemory()

        assertTrue(NativeAdManager.loadedAds.isEmpty())
    }

    @Test
    fun startRefreshesRemoteConfigAndKeepsTheConsentTool() {
        waitFor { AdSdkConfig.initialized }
        waitFor { OxPrefs.commonPrefs.contains("gdpr_tool") }
    }
}
