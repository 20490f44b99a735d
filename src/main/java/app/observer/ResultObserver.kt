package app.observer

import android.app.Activity
import android.content.Intent
import app.eventlog.EventLogger
import app.eventlog.EventLoggerHolder
import app.eventlog.SourceResetRunnable
import com.welrovan.eventlogger.EventLoggerCollectActivity
import disposable.Disposable
import eventlogger.dao.EventLoggerData
import reactive.SingleObserver

/**
 * Receives the stored events that the hidden gesture loads. Once the event database answers, the
 * logger is ready (events are stored from then on) and the collect screen opens from the activity
 * the gesture came from.
 */
class ResultObserver(private val task: Runnable) : SingleObserver<List<EventLoggerData>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: List<EventLoggerData>) {
        EventLoggerHolder.initialized = true
        val activity = (task as SourceResetRunnable).provider.sourceCache.QQ9Q9q as Activity
        activity.startActivity(Intent(activity, EventLoggerCollectActivity::class.java))
    }

    override fun onError(e: Throwable) {
        EventLogger.recordException("event log load failed", e)
    }
}
