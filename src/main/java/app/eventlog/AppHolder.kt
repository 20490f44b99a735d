package app.eventlog

import databinding.EventWindowBinding
import event.list.EventListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object AppHolder {
    /**
     * Assign before setting adapter, because logEvent reads it whenever adapter is non-null.
     */
    lateinit var binding: EventWindowBinding
    var adapter: EventListAdapter? = null
    val scope: CoroutineScope = MainScope()
}
