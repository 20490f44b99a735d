package app.eventlog

import databinding.EventFloatingWindowBinding
import event.list.EventListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AppHolder {
    /**
     * Assign before setting adapter, because logEvent reads it whenever adapter is non-null.
     */
    lateinit var binding: EventFloatingWindowBinding
    var adapter: EventListAdapter? = null
    val scope: CoroutineScope = MainScope()

    /** Puts a line at the top of the floating list, if it is shown. */
    fun addEvent(event: String) {
        scope.launch {
            adapter?.run {
                items.add(0, event)
                notifyItemInserted(0)
                binding.rvList.scrollToPosition(0)
            }
        }
    }
}
