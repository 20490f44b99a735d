/*
 * Lists the stored events behind one count of the collect screen. onCreate reads the EXTRA_LIST
 * view id, picks the matching dao query and subscribes to it on the settings provider's scheduler.
 * Each result replaces events on the UI thread, and refreshList then redraws the whole list. The
 * adapter reads events on every count and bind, so events changes only on the UI thread and is
 * always followed by refreshList.
 */
package com.welrovan.eventlogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.disposable.DisposableSet
import app.eventlog.CollectDetailCloseListener
import app.eventlog.IdResources
import app.eventlog.LayoutResources
import app.provider2.ProviderRegistry
import com.welrovan.eventlogger.db.EventLoggerDatabase
import eventlogger.dao.EventLoggerData

/** The stored events behind one count of the collect screen: key and action of each. */
class EventLoggerCollectDetailActivity : AppCompatActivity() {
    /**
     * Declared as List<*>; onBindViewHolder casts each item back to EventLoggerData, so only lists
     * of EventLoggerData may be stored here.
     */
    var events: List<*> = emptyList<EventLoggerData>()
    private val disposables = DisposableSet()
    /**
     * Inline adapter over events. Its holders are plain, and each bind looks up the key and action
     * TextViews again.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = events.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutResources.item_event_logger, parent, false),
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val event = events[position] as EventLoggerData
            holder.itemView.findViewById<TextView>(IdResources.key)!!.text = event.key
            holder.itemView.findViewById<TextView>(IdResources.action)!!.text = event.action
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_event_logger_collect_detail)
        findViewById<View>(IdResources.back)!!.setOnClickListener(CollectDetailCloseListener(this))
        val list = findViewById<RecyclerView>(IdResources.rv)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val dao = EventLoggerDatabase.getInstance(this).eventLoggerDao()
        // A missing extra defaults to all_analytics, which falls to the else branch, as does any
        // unknown id. Example: fraction_analytics maps to getCheckedImportantEvents.
        val query = when (intent.getIntExtra(EXTRA_LIST, IdResources.all_analytics)) {
            IdResources.already_analytics -> dao.getCheckedEvents()
            IdResources.necessary_analytics -> dao.getImportantEvents()
            IdResources.fraction_analytics -> dao.getCheckedImportantEvents()
            else -> dao.getAllEvents()
        }
        // Assigning events and refreshing in the same UI-thread block keeps getItemCount and the
        // bound rows in step.
        disposables.add(query.subscribeOn(ProviderRegistry.settingsProvider).subscribe { runOnUiThread { events = it; refreshList() } })
    }

    /**
     * notifyDataSetChanged rebinds every row, which fits because each query result replaces the
     * whole list.
     */
    @Suppress("NotifyDataSetChanged")
    fun refreshList() = adapter.notifyDataSetChanged()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /** Which count was opened: the view id of its row on the collect screen. */
        const val EXTRA_LIST = "list"
    }
}
