package messagelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.Account2
import app.di2.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitor.MailboxEventFlow

/**
 * Loads a message list off the main thread and publishes it as [messageListInfo], again on each mailbox event (push,
 * the periodic sync, an FCM message, the user's own actions; any folder's, as a later event may stand for this one's),
 * so the open list and the detail's pages follow the store.
 */
class MessageListViewModel(private val repository: MessageListRepository) : ViewModel() {
    private val info = MutableLiveData<MessageListInfo>()
    val messageListInfo: LiveData<MessageListInfo> get() = info
    val sortOverrides = LinkedHashMap<Long, MessageSortOverride>()
    private var loadJob: Job? = null
    private var lastLoad: (() -> MessageListInfo)? = null

    init {
        MailboxEventFlow(core.AppCore.instance.mailboxMonitor.source.events())
            .onEach { lastLoad?.let { launchLoad(it) } }
            .launchIn(viewModelScope)
    }

    fun loadFolder(account: Account2, folderId: Long, limit: Int) {
        launchLoad { repository.getFolderMessages(account, folderId, limit) }
    }

    /** Loads the messages of the current account that match [query]. */
    /** Loads the messages matching [query] from the accounts its search names (uuid or address), else the default one. */
    fun load(query: MessageListQuery) {
        val accounts = AccountRepository.getInstance()
        val keys = query.search.getStrings()
        val searched = if (keys.isEmpty()) listOfNotNull(accounts.defaultAccount) else keys.mapNotNull { accounts.getAccount(it) }
        val order = if (query.sortAscending) ByTimestampComparator<MessageListItem>() else ByIdDescComparator()
        launchLoad { MessageListInfo(searched.flatMap { repository.search(it, query) }.sortedWith(if (query.sortDateAscending) TieBreakComparator(order) else ThenByIdComparator(order)), false) }
    }

    private fun launchLoad(load: () -> MessageListInfo) {
        lastLoad = load
        loadJob?.cancel()
        loadJob = viewModelScope.launch { info.value = withContext(Dispatchers.IO) { load() } }
    }
}
