/*
 * Shows each CharSequence in the public items list as the text of one TextView row. Callers change
 * items directly, and nothing here notifies the RecyclerView, so callers must do that themselves.
 */
package event.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eventlog.LayoutResources
import databinding.EventItemBinding

class EventListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<CharSequence>()
    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * The cast holds because onCreateViewHolder creates only EventViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventViewHolder).binding.root.text = items[position]
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates without attaching so that RecyclerView can add the row itself, and the root
        // must be a TextView for the binding cast to hold.
        val view: View? = LayoutInflater.from(parent.context).inflate(LayoutResources.event_floating_list_item, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val binding = EventItemBinding(view as TextView)
        return EventViewHolder(binding)
    }
    class EventViewHolder(@JvmField val binding: EventItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
