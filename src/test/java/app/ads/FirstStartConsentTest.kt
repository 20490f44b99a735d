package app.ads

import ad.sdk.config.AdSdkConfig
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.email.allmail.launcher.MainActivity
import com.tencent.mmkv.MMKV
import device.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** On the first start past the start page the consent form shows; the answer is kept, so a later start asks no more. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FirstStartConsentTest {

    @Test
    fun consentFormShowsOnFirstStartAndTheChoiceIsKept() {
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        // the ad SDK start (androidx.startup) has parsed the ad config by the time the user has passed the start page
        assertTrue(device.waitFor { AdSdkConfig.initialized })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(device.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!form.isShowing)

        // a new process: no consent manager yet, the kept answer means no form
        AdNetworkHolder.networkInstance = null
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(device.waitFor { AdNetworkHolder.networkInstance != null })
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
