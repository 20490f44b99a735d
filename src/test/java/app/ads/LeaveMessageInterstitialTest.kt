package app.ads

import ad.sdk.config.AdSdkConfig
import android.content.Intent
import android.os.Looper
import device.AppRunner
import email.home.allmail.launcher.activity.MessageDetailActivity
import mailref.MessageReference
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The message screen loads the interstitial of unit EmailLite_I; going back from the message shows it instead of leaving, and closing it leaves. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LeaveMessageInterstitialTest {
    @Test
    fun leavingAMessageShowsTheInterstitialThenLeaves() {
        val account = device.accountWithInbox("Lunch")
        val inbox = account.inboxFolderId!!
        device.waitFor(20_000, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }) { AdSdkConfig.initialized }

        val intent = Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity::class.java)
            .putExtra("reference", MessageReference(account.uuid, inbox, "1").toIdentityString())
            .putExtra("openFoldId", inbox)
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, intent).setup().get()
        // the user reads the message for a while; meanwhile the ad loads
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

        detail.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(detail.isFinishing)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad != null && ad.isShowing)
        assertTrue(ad.findViewById<android.view.View>(android.R.id.content).let { device.texts(it) }.contains("Interstitial ad"))
        // closing the ad goes on with the back press: the message screen closes
        ad.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.isFinishing)
    }
}
