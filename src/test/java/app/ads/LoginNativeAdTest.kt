package app.ads

import ad.sdk.config.AdSdkConfig
import android.os.Looper
import android.view.View
import app.account.dialog.LoginFragment
import app.overlay.OverlayFragment
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The login screen's ad slot shows the native ad of unit EmailLite_N once the ad network has filled it, its views laid out. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginNativeAdTest {
    private fun waitFor(check: () -> Boolean) =
        assertTrue(device.waitFor(20_000, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }, check))

    @Test
    fun loginScreenShowsTheNativeAd() {
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        waitFor { AdSdkConfig.initialized }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val overlay = main.supportFragmentManager.findFragmentById(R.id.flContainer) as OverlayFragment
        val login = overlay.childFragmentManager.findFragmentById(ViewIds.fragment_container) as LoginFragment
        waitFor { login.adLayout.visibility == View.VISIBLE }
        assertTrue(device.texts(login.adLayout).contains("Sponsored: ca-app-pub-3940256099942544/2247696110"))
        // the layout is inflated without a parent and added to a wrapping ad view: its title, text and button still get a width
        waitFor { listOf(ViewIds.ad_title, ViewIds.ad_desc, ViewIds.call_to_action).all { login.adLayout.findViewById<View>(it).width > 0 } }
    }

    /** Of a group of two native units, the first fills: the second is not requested (moving on waits for the first's timeout). */
    @Test
    fun aFilledUnitLeavesTheNextUnrequested() {
        waitFor { AdSdkConfig.initialized }
        val ids = listOf("ca-app-pub-3940256099942544/2247696110", "ca-app-pub-3940256099942544/1044960115")
        val group = NativeGroupLoader(RuntimeEnvironment.getApplication(), "EmailLite_N", ids, ad.sdk.config.AdEventCallback.ADMOB)
        group.loadAdAt(0, null)
        waitFor { group.getLoadedAd() != null }
        assertEquals(setOf(ids[0]), group.loadedAds.keys)
    }
}
