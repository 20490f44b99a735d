package messagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di2.Account2
import app.di2.AccountRepository
import app.resources3.ResourceIds
import app.resources3.ViewIds
import email.home.allmail.launcher.view.MyLinearLayoutManager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import androidx.lifecycle.lifecycleScope
import app.logging.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shared.PreferenceStore
import ui.SelectionListener

/**
 * The messages of one folder of one account (arguments "account" = uuid, "folderId"), newest first, read from
 * the local store, again on each mailbox event (MessageListViewModel). Pull to refresh reloads; reaching the end loads [PAGE_SIZE] more.
 */
class RefreshFragment : Fragment(), MessageListListener {

    /** What the screen around the list is told about. */
    interface Listener {
        fun onCompose(account: Account2?)
        fun onListCleared()
        fun onMessageClicked(item: MessageListItem)
        fun onMessageLongClicked(item: MessageListItem)
    }

    /** Told when the list wants to leave the screen or its refreshing state changes. */
    interface AdFormat {
        fun goBack()
        fun onRefreshChanged(refreshing: Boolean)
    }

    private val viewModel: MessageListViewModel by viewModel()
    private val mailController: PreferenceStore by inject()
    var account: Account2? = null
    val hasAccount: Boolean get() = account != null
    var folderId: Long = -1
    var listener: Listener? = null
    @JvmField var adFormat: AdFormat? = null
    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    lateinit var adapter: AdsSettings
    @JvmField var pendingRefresh: String? = null

    /** Brings a sync's end to the main thread; dropped once the fragment is gone. */
    @JvmField val handler = UiHandler(this)

    /** The folder shown ([SelectionListener.itemId]), marked while a sync of it runs. */
    @JvmField var selectionListener: SelectionListener? = null
    private var limit = PAGE_SIZE
    private var hasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = AccountRepository.getInstance().getAccount(requireArguments().getString(ARG_ACCOUNT))
        folderId = requireArguments().getLong(ARG_FOLDER_ID, -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ResourceIds.message_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = AdsSettings(layoutInflater, this)
        recyclerView = view.findViewById<RecyclerView>(ViewIds.message_list).apply {
            layoutManager = MyLinearLayoutManager(context)
            itemAnimator = MessageItemAnimator()
            adapter = this@RefreshFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (dy > 0 && last == this@RefreshFragment.adapter.itemCount - 1) onLoadMore()
                }
            })
        }
        // The compose button shrinks while the list scrolls down and extends again when it scrolls up.
        view.findViewById<ExtendedFloatingActionButton?>(ViewIds.compose)?.let {
            recyclerView?.addOnScrollListener(FabScrollListener(it, 0))
            it.setOnClickListener(ui.ClickHandler(this, 5))
        }
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(ViewIds.swiperefresh).apply {
            setOnRefreshListener { refreshFrom("pull") }
        }
        viewModel.messageListInfo.observe(viewLifecycleOwner) { info ->
            hasMore = info.hasMoreMessages
            adapter.setItems(info.messages)
            setRefreshing(false)
        }
        reload()
    }

    /** Loads the list again from the store. */
    fun reload() {
        val account = account ?: return
        if (folderId != -1L) viewModel.loadFolder(account, folderId, limit)
    }

    /** A refresh asked for by [source] (the user's pull, the main screen): the folder is synced with the server, then read again. */
    fun refreshFrom(source: String) {
        val account = account ?: return
        pendingRefresh = source
        selectionListener = SelectionListener(folderId, true)
        updateSelection()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                mailController.syncFolder(account, folderId, null)
            } catch (e: Exception) {
                ErrorReporter.error(e, "Could not sync folder %d", folderId)
            }
            // The sync has ended: the folder's mark is cleared, pendingRefresh too, and the list is read again.
            handler.sendMessage(handler.obtainMessage(1, 0, 0, folderId))
            handler.sendEmptyMessage(4)
            handler.sendEmptyMessage(2)
        }
    }

    /** The spinner shows while the folder shown is marked as syncing. */
    fun updateSelection() {
        setRefreshing(selectionListener?.selected == true)
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
        adFormat?.onRefreshChanged(refreshing)
    }

    /** Scrolls back to the first row. */
    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onLoadMore() {
        if (!hasMore) return
        hasMore = false
        limit += PAGE_SIZE
        reload()
    }

    override fun onMessageClicked(item: MessageListItem) {
        listener?.onMessageClicked(item)
    }

    override fun onMessageLongClicked(item: MessageListItem) {
        listener?.onMessageLongClicked(item)
    }

    companion object {
        const val ARG_ACCOUNT = "account"
        const val ARG_FOLDER_ID = "folderId"
        const val PAGE_SIZE = 25

        fun newInstance(accountUuid: String, folderId: Long) = RefreshFragment().apply {
            arguments = bundleOf(ARG_ACCOUNT to accountUuid, ARG_FOLDER_ID to folderId)
        }
    }
}
