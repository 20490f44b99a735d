/*
 * Shows NotificationPermissionDialog in a bare FragmentActivity and records each listener callback
 * in a list. It then clicks the open view and expects confirm followed by dismiss, with no cancel.
 */
package app.notification2

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The notification-permission dialog reports "open" as a confirmation, and nothing as a cancel. */
@RunWith(AppRunner::class)
class NotificationPermissionDialogTest {
    @Test
    fun openReportsConfirm() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = NotificationPermissionDialog()
        dialog.dismissListener = object : NotificationPermissionDialog.DismissCancelListener {
            override fun onCancel() { calls += "cancel" }
            override fun onConfirm() { calls += "confirm" }
            override fun onDismiss(dialog: DialogInterface?) { calls += "dismiss" }
        }
        dialog.show(activity.supportFragmentManager, "notification_permission")
        // Idling lets the show transaction run, so the dialog's view exists before requireView is
        // called.
        ShadowLooper.idleMainLooper()

        dialog.requireView().findViewById<android.view.View>(R.id.tv_open).performClick()
        ShadowLooper.idleMainLooper()

        // The order matters here: confirm has to be reported before dismiss, and cancel must not
        // appear.
        assertEquals(listOf("confirm", "dismiss"), calls)
    }
}
