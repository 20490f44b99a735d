/*
 * Runs SourceResetRunnable on its own thread with a holder whose sourceCache wraps a plain
 * activity. It expects this to mark EventLoggerHolder initialized and to start
 * EventLoggerCollectActivity from that activity. One event is then logged, and the DAO is polled
 * on ProviderRegistry.settingsProvider until that event is stored. The collect screen must show
 * "1" and "1/1". Clicking all_analytics opens the detail list with the event's key, and clicking
 * reset brings the count back to "0".
 */
package com.welrovan.eventlogger

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.graphics.colorspace.q9QQ_2
import androidx.recyclerview.widget.RecyclerView
import app.eventlog.EventLogger
import app.eventlog.EventLoggerHolder
import app.eventlog.IdResources
import app.eventlog.SourceResetRunnable
import app.provider2.ProviderRegistry
import com.welrovan.eventlogger.db.EventLoggerDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The hidden gesture's loader switches the logger on and opens the collect screen, which counts, lists and resets the logged events. */
@RunWith(RobolectricTestRunner::class)
class EventLoggerCollectActivityTest {
    /**
     * Wraps device.waitFor so that a timeout fails the test instead of returning false.
     */
    private fun waitFor(check: () -> Boolean) = assertTrue(device.waitFor(check = check))

    @Test
    fun loggedEventIsListedAndResetEmptiesTheScreen() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = EventLoggerHolder()
        holder.sourceCache = q9QQ_2(source)
        EventLoggerHolder.appContext = source.applicationContext
        // The runnable starts on its own thread, but join waits for it, so the checks below see
        // its effects.
        Thread(SourceResetRunnable(holder)).apply { start(); join() }
        assertTrue(EventLoggerHolder.initialized)
        assertEquals(EventLoggerCollectActivity::class.java.name, shadowOf(source).nextStartedActivity.component!!.className)

        EventLogger.logEvent(source, "compose_send_click")
        val dao = EventLoggerDatabase.getInstance(source).eventLoggerDao()
        waitFor {
            val done = CountDownLatch(1)
            var count = 0
            // Each poll subscribes once and blocks up to 5 seconds on the latch. An error also
            // releases the latch and leaves count at 0, so polling continues.
            dao.getAllEvents().subscribeOn(ProviderRegistry.settingsProvider).subscribe({ count = it.size; done.countDown() }, { done.countDown() })
            done.await(5, TimeUnit.SECONDS)
            count == 1
        }
        val collect = Robolectric.buildActivity(EventLoggerCollectActivity::class.java).setup().get()
        val all = collect.findViewById<TextView>(IdResources.all_analytics_tv)!!
        waitFor { all.text.toString() == "1" }
        assertEquals("1/1", collect.findViewById<TextView>(IdResources.fraction_analytics_tv)!!.text.toString())

        collect.findViewById<android.view.View>(IdResources.all_analytics)!!.performClick()
        val detail = Robolectric.buildActivity(EventLoggerCollectDetailActivity::class.java, shadowOf(collect).nextStartedActivity).setup().get()
        val list = detail.findViewById<RecyclerView>(IdResources.rv)!!
        waitFor { list.adapter!!.itemCount == 1 }
        // Measuring and laying out make the RecyclerView create its child views; without this,
        // getChildAt(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals("compose_send_click", list.getChildAt(0).findViewById<TextView>(IdResources.key)!!.text.toString())

        // Reset is clicked on the collect screen, which is still running, and its total text is
        // polled until it reads "0".
        collect.findViewById<android.view.View>(IdResources.reset)!!.performClick()
        waitFor { all.text.toString() == "0" }
    }
}
