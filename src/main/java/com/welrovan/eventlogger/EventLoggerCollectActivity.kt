/*
 * Shows counts over the stored event log and opens a detail list for each count. onResume
 * subscribes to getAllEvents on the settings provider's scheduler and hands each list to show on
 * the UI thread. onClick either runs the dao reset and then zeroes the counts, or starts the
 * detail screen with the tapped row's view id. Every subscription goes into one DisposableSet,
 * which onDestroy disposes.
 */
package com.welrovan.eventlogger

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.room.RxRoom
import app.disposable.DisposableSet
import app.eventlog.CollectCloseListener
import app.eventlog.IdResources
import app.eventlog.LayoutResources
import app.provider2.ProviderRegistry
import com.welrovan.eventlogger.db.EventLoggerDatabase
import eventlogger.dao.EventLoggerData

/**
 * Hidden event-log screen: counts of the stored events (all, triggered, necessary, triggered
 * necessary). Each count opens its list; reset empties the table.
 */
class EventLoggerCollectActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the subscriptions started in onResume and onClick so that onDestroy can dispose of
     * them together.
     */
    @JvmField
    val disposables = DisposableSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_event_logger_collect)
        findViewById<View>(IdResources.back)!!.setOnClickListener(CollectCloseListener(this))
        // The four count rows and reset share one handler, onClick, which tells them apart by view
        // id.
        for (id in intArrayOf(IdResources.all_analytics, IdResources.already_analytics, IdResources.necessary_analytics, IdResources.fraction_analytics, IdResources.reset)) {
            findViewById<View>(id)!!.setOnClickListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // show changes views, so each result from the background scheduler is posted back with
        // runOnUiThread.
        disposables.add(dao().getAllEvents().subscribeOn(ProviderRegistry.settingsProvider).subscribe { runOnUiThread { show(it) } })
    }

    private fun dao() = EventLoggerDatabase.getInstance(this).eventLoggerDao()

    private fun show(events: List<EventLoggerData>) {
        // Example: three events with isCheck 1,0,1 and isImportance 1,1,0 show all 3, triggered 2,
        // necessary 2, triggered necessary 1, and fraction "2/3".
        val checked = events.count { it.isCheck == 1 }
        val necessary = events.filter { it.isImportance == 1 }
        findViewById<TextView>(IdResources.all_analytics_tv)!!.text = events.size.toString()
        findViewById<TextView>(IdResources.already_analytics_tv)!!.text = checked.toString()
        findViewById<TextView>(IdResources.necessary_analytics_tv)!!.text = necessary.size.toString()
        findViewById<TextView>(IdResources.already_necessary_analytics_tv)!!.text = necessary.count { it.isCheck == 1 }.toString()
        findViewById<TextView>(IdResources.fraction_analytics_tv)!!.text = "$checked/${events.size}"
    }

    /** Reset empties the table; any count row opens the list it counts. */
    override fun onClick(v: View) {
        if (v.id == IdResources.reset) {
            // RxRoom.createSingle runs dao().reset() on the settings scheduler. reset() then
            // zeroes the counts on the UI thread without querying again.
            disposables.add(RxRoom.createSingle { dao().reset() }.subscribeOn(ProviderRegistry.settingsProvider).subscribe { runOnUiThread { reset() } })
            return
        }
        // The tapped view id travels as the extra, and the detail screen maps it to a query. These
        // ids must therefore match its when branches.
        startActivity(Intent(this, EventLoggerCollectDetailActivity::class.java).putExtra(EventLoggerCollectDetailActivity.EXTRA_LIST, v.id))
    }

    /** Called once the table is empty: every count goes back to zero. */
    fun reset() = show(emptyList())

    override fun onDestroy() {
        // Disposes every subscription added in onResume and onClick before the activity is torn
        // down.
        disposables.dispose()
        super.onDestroy()
    }
}
