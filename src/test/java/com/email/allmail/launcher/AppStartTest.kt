/*
 * Drives the launcher's activities under AppRunner with the main looper paused, so posted work
 * runs only when idle() is called. The first test follows a fresh install: MainActivity finishes
 * and starts StartActivity, whose start button leads to a MainActivity that stays open and shows
 * OverlayFragment with LoginFragment inside. The second sets the MMKV flag first_start_shown and
 * checks that a notification-click intent is forwarded to MessageDetailActivity. The third posts a
 * notification and clears accounts, Koin and notifications. It then reruns EmailApp's start and
 * expects the same notifications and the inbox text again.
 */
package com.email.allmail.launcher

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.account.dialog.LoginFragment
import app.di2.AccountRepository
import app.notification2.NotificationCenter
import mailref.MessageReference
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import app.overlay.OverlayFragment
import app.resources3.ViewIds
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.MessageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The launcher start: the gate sends a new user to the start page, whose button leads into MainActivity's overlay; launch
 * intents are routed; a later launch opens the stored account's inbox and shows its kept notifications again.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {
    /**
     * In PAUSED mode, main-looper tasks stay queued until this runs them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends ACTION_DOWN at time 0 and ACTION_UP at time 50 at point (1,1), then idles. A view
     * posts its click on ACTION_UP, so the click handler has run before the caller checks started
     * activities.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun freshInstallShowsStartPageAndStartLeadsIntoTheOverlay() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is EmailApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val gate = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Without the first_start_shown flag, the gate activity finishes right after forwarding to
        // StartActivity.
        assertTrue(gate.isFinishing)
        val toStart = shadowOf(gate).nextStartedActivity
        assertEquals(StartActivity::class.java.name, toStart.component!!.className)

        val start = Robolectric.buildActivity(StartActivity::class.java, toStart).setup().get()
        val text = start.findViewById<TextView>(R.id.tv_disclosure).text as Spanned
        // The disclosure text must carry exactly three clickable spans.
        assertEquals(3, text.getSpans(0, text.length, ClickableSpan::class.java).size)
        tap(start.findViewById(R.id.tv_start))
        val next = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Idling runs the fragment transactions posted during setup, so the overlay and its child
        // fragment can be found.
        idle()
        assertTrue(!main.isFinishing)
        val overlay = main.supportFragmentManager.findFragmentById(R.id.flContainer) as OverlayFragment
        assertTrue(overlay.childFragmentManager.findFragmentById(ViewIds.fragment_container) is LoginFragment)
    }

    @Test
    fun laterStartStaysOnMainAndRoutesNotificationClick() {
        // This stored flag is what keeps MainActivity from forwarding to StartActivity.
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        // Uses the same action and extra names that NewMailNotificationTest expects on a
        // notification's tap intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction("ACTION_CLICK_NOTIFICATION").putExtra("reference", "ref").putExtra("openFoldId", 7L).putExtra("accountId", "a1")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // A user who has passed the start page stays on the main screen.
        assertTrue(!main.isFinishing)
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        // openFoldId and reference are passed through to the detail screen unchanged. accountId is
        // not checked here.
        assertEquals(7L, detail.getLongExtra("openFoldId", -1L))
        assertEquals("ref", detail.getStringExtra("reference"))
    }

    @Test
    fun laterLaunchOpensTheStoredAccountsInboxAndShowsItsNotificationsAgain() {
        val app = RuntimeEnvironment.getApplication()
        // the first launch: the start page passed, an account with mail stored, one new-mail notification shown
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        val account = device.accountWithInbox("Lunch")
        // Posts a new-mail notification for message uid "1" in the account's inbox folder.
        GlobalContext.get().get<NotificationCenter>().add(account, MessageReference(account.uuid, account.inboxFolderId!!, "1"))
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Lists each active notification as "id text", sorted so the comparison after the restart
        // ignores posting order.
        fun shown() = notifications.activeNotifications.map { "${it.id} ${it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}" }.sorted()
        val kept = shown()
        assertTrue("Lunch" in kept.joinToString())

        // the process ends: its loaded accounts, container and shown notifications are gone; then EmailApp starts again
        AccountRepository.getInstance().loadAccounts(emptyList())
        stopKoin()
        notifications.cancelAll()
        // Equality with kept below means the restart re-posted the notifications with the same ids
        // and texts.
        EmailApp.performOnCreate(app as EmailApp)
        assertEquals(kept, shown())

        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // waitFor returns true once "Lunch" appears among the texts under the window's decor view.
        assertTrue(device.waitFor { "Lunch" in device.texts(main.window.decorView) })
        assertTrue(!main.isFinishing)
    }
}
