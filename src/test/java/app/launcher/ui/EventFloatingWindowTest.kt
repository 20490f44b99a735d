/*
 * Drives the start page's Start button with synthetic touch events under a PAUSED looper, where
 * idleFor advances the main looper's clock. A down at 0 ms and an up at 10 000 ms, with ten
 * seconds idled between them, must show the floating event list with one row. A short tap then
 * starts the next screen. MainActivity is built from the intent StartActivity started, and it must
 * show the very same RecyclerView, which has gathered more rows by then.
 */
package app.launcher.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.email.allmail.launcher.MainActivity
import com.email.allmail.launcher.StartActivity
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** A 10-second press on the start page's Start button shows the floating list of logged events, which stays over the next screen. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EventFloatingWindowTest {
    /**
     * The down time is always 0 while the event time varies; the touch lands at (1, 1) in the
     * view's coordinates.
     */
    private fun touch(view: View, action: Int, time: Long) = view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 1f, 1f, 0))
    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due in that
     * span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    private fun rows(list: RecyclerView) = device.texts(list)

    @Test
    fun tenSecondPressShowsTheEventListOverTheNextScreen() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val button = start.get().findViewById<View>(R.id.tv_start)
        touch(button, MotionEvent.ACTION_DOWN, 0)
        idle(10_000)
        // The up arrives 10 000 ms after the down, the press length the list needs to appear.
        touch(button, MotionEvent.ACTION_UP, 10_000)
        idle(100)
        val list = start.get().findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(listOf("EventFloatingWindow show"), rows(list))
        assertTrue(list.isShown && list.width > 0)

        // a tap on Start moves on to the main screen; the list goes with it and keeps collecting
        touch(button, MotionEvent.ACTION_DOWN, 20_000)
        // A 50 ms press, far shorter than the long one, counts as a plain tap.
        touch(button, MotionEvent.ACTION_UP, 20_050)
        val next = shadowOf(start.get()).nextStartedActivity
        // The start screen is paused and stopped before the main screen is set up, in the order of
        // a real transition.
        start.pause().stop()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(100)
        // The identity check (===) requires the same RecyclerView instance to have moved over, not
        // a new list.
        assertTrue(main.findViewById<RecyclerView>(R.id.rv_list) === list && list.isShown)
        // Rows added after the move sit above the first entry, which is therefore now last.
        assertTrue(rows(list).size > 1 && rows(list).last() == "EventFloatingWindow show")
    }
}
