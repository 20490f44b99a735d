package app.ads

import android.os.Looper
import android.widget.TextView
import com.adsdk.android.ads.interstitial.max.OxNativeInterstitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The full-screen native ad shows the ad view with a 5 s countdown; only after it can the user skip (close) the ad. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NativeInterstitialCountdownTest {
    @Test
    fun skipAppearsAfterTheCountdown() {
        val adView = TextView(RuntimeEnvironment.getApplication()).apply { text = "Native ad" }
        OxNativeInterstitialActivity.setNativeAdView(adView)
        val activity = Robolectric.buildActivity(OxNativeInterstitialActivity::class.java).setup().get()
        assertSame(activity.rootView, adView.parent)
        val countdown = activity.countdownView

        assertEquals(5, countdown.totalSeconds)
        // the main looper is paused, so the countdown cannot end between the check and the tap (a slow machine may
        // already be past the 5 s here)
        if (!countdown.finished) {
            countdown.performClick()
            assertFalse(activity.isFinishing)
        }

        // the countdown runs on the wall clock (System.currentTimeMillis), so real time passes here
        device.waitFor(8_000, { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { countdown.finished }
        assertTrue(countdown.finished)
        countdown.performClick()
        assertTrue(activity.isFinishing)
    }
}
