/*
 * Logs one event and polls the event database until a row appears. EventLoggerHolder gets its
 * context and initialized flag before logEvent is called. Each poll subscribes getAllEvents on
 * ProviderRegistry.settingsProvider and blocks on a fresh latch, because the row may be stored
 * only after logEvent returns.
 */
package app.eventlog

import android.app.Application
import app.provider2.ProviderRegistry
import com.welrovan.eventlogger.db.EventLoggerDatabase
import eventlogger.dao.EventLoggerData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An event logged through EventLogger lands in the local event database once the logger is switched on. */
@RunWith(RobolectricTestRunner::class)
class EventLoggerTest {
    @Test
    fun loggedEventIsStoredAndReadBack() {
        val app: Application = RuntimeEnvironment.getApplication()
        // what the hidden debug gesture sets before events are stored
        EventLoggerHolder.appContext = app
        EventLoggerHolder.initialized = true

        EventLogger.logEvent(app, "compose_send_click")

        val dao = EventLoggerDatabase.getInstance(app).eventLoggerDao()
        var rows: List<EventLoggerData> = emptyList()
        // The whole poll is bounded at 10 seconds and each attempt waits at most 5; an error also
        // counts the latch down and leaves rows empty, so the loop tries again.
        val deadline = System.currentTimeMillis() + 10_000
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            val done = CountDownLatch(1)
            dao.getAllEvents().subscribeOn(ProviderRegistry.settingsProvider)
                .subscribe({ rows = it; done.countDown() }, { done.countDown() })
            done.await(5, TimeUnit.SECONDS)
        }
        assertEquals(listOf("compose_send_click"), rows.map { it.key })
        // The single stored row is expected to have isCheck set to 1.
        assertEquals(1, rows[0].isCheck)
    }
}
