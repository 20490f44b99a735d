/*
 * Launches the message list with notifications switched off and follows the permission prompt.
 * Notifications are disabled through the NotificationManager shadow before MainActivity starts,
 * and the first-start page is marked as shown. The loop then polls until the nested
 * MessageListFragment exists. Its "notification_permission" dialog must be showing with the banner
 * hidden. Dismissing the dialog shows the banner, and its open button asks for POST_NOTIFICATIONS
 * and hides the banner again.
 */
package app.mail.ui

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import app.notification2.NotificationPermissionDialog
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With notifications off, the list asks for them in a dialog; cancelled, it leaves a banner whose open button asks for the permission. */
@RunWith(AppRunner::class)
class NotificationPermissionBannerTest {
    private val greenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() {
        greenMail.stop()
    }

    @Test
    fun cancelledDialogLeavesBannerThatAsksForThePermission() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        device.startAppWithAccount(greenMail)
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity starts, so the list sees notifications off when it is created.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Marks the first-start page as shown, so the launch goes to the message list.
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var fragment: MessageListFragment? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, draining the main looper each time until the nested fragment
        // is attached.
        while (fragment == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            fragment = main.supportFragmentManager.findFragmentById(R.id.flContainer)
                ?.childFragmentManager?.findFragmentById(ViewIds.fragment_container) as? MessageListFragment
        }
        // The cast throws if no dialog is registered under this tag.
        val dialog = fragment!!.childFragmentManager.findFragmentByTag("notification_permission") as NotificationPermissionDialog
        val banner = fragment.requireView().findViewById<View>(ViewIds.rl_notification_banner)
        assertEquals(View.GONE, banner.visibility)

        dialog.dismiss()
        // Runs the work posted by the dismissal before the banner is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.visibility)

        fragment.requireView().findViewById<View>(ViewIds.tv_notification_banner_open).performClick()
        // Reads the last permission request recorded on the activity's shadow.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertEquals(View.GONE, banner.visibility)
    }
}
