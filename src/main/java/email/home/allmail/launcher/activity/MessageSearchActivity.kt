package email.home.allmail.launcher.activity

import app.account.SearchTerm
import app.account.SearchQuery
import ralnelin.IntSize
import ralnelin.RalneLinSettings
import app.di2.PartMeta
import app.di2.AccountRepository
import app.di2.Account2
import app.di2.Clock
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.safedk.android.utils.Logger
import email.home.allmail.launcher.search.SearchSpecification
import permission.ui.PermissionRequester
import permission.ui.ActivityPermissionRequester
import permission.ui.PermissionType
import messagelist.MessageListAdapter
import messagelist.MessageListListener
import messagelist.MessageItemAnimator
import messagelist.MessageListAppearance
import messagelist.MessageListInfo
import messagelist.MessageListItem
import messagelist.AdsSettings
import messagelist.MessageListRepository
import messagelist.MessageListQuery
import messagelist.MessageListViewModel
import app.locale.BaseActivity
import app.resources3.ViewIds
import app.resources3.ResourceIds
import app.eventlog.ClickDispatcher
import listeners.PrimaryInstance
import dateformat.DateFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import viewmodel.ViewModelCreator
import sharedpkg.PreferenceStore
import mailref.MessageReference
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin

class MessageSearchActivity : BaseActivity(), MessageListListener, PermissionRequester {

    companion object {
        @JvmStatic
        fun onSearchViewTouch(activity: MessageSearchActivity, event: MotionEvent?): Boolean {
            // 2 is MotionEvent.ACTION_MOVE: hide the keyboard while the list is scrolled
            if (event?.action == 2) {
                // searchView is assigned in onCreate before the list's touch listener is set, so
                // it is initialized here.
                activity.hideImeKeyboard(activity.searchView)
            }

            return activity.superOnTouchEvent(event)
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored and nothing starts.
            if (intent == null) return
            context.startActivity(intent)
        }
    }

    var account: Account2? = null
    lateinit var clearView: ImageView
    lateinit var adAdapter: MessageListAdapter
    var messageList: RecyclerView? = null
    lateinit var adapter: AdsSettings
    lateinit var searchView: EditText
    lateinit var llEmptyLayout: ViewGroup
    var emptyLayoutJob: Job? = null

    val dispatcher = ActivityPermissionRequester(this)

    val clock: Clock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Clock>()
    }

    /**
     * NONE skips locking, so the first access must stay on one thread. onCreate and TextWatcher
     * callbacks both run on the main thread.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    val viewModel: MessageListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = getKoin().scopeRegistry.rootScope
        ViewModelCreator.createViewModel(MessageListViewModel::class, store, extras, null, scope, null) as MessageListViewModel
    }

    val sortOrder = Account2.SortOrder.SORT_DATE

    val accountRepository: AccountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AccountRepository>()
    }

    val messageListRepository: MessageListRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageListRepository>()
    }

    var queryString: String = ""

    val preferenceStore: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PreferenceStore>()
    }

    val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Each keystroke hides the empty layout and cancels any pending show until the new
            // query's results come in.
            doShowEmptyLayout(false)
            // Cleared text empties the list directly without running a search.
            if (s.toString().isEmpty()) {
                clearView.visibility = View.GONE
                adapter.setItems(arrayListOf())
            } else {
                clearView.visibility = View.VISIBLE
                queryString = s.toString()

                // The same text is matched against sender, To, Cc, Bcc, subject and body, searched
                // from the account's root folder.
                val query = SearchQuery().apply {
                    this.matchAll = true

                    addTerm(SearchTerm(1, SearchSpecification.SearchField.SENDER, queryString))
                    addTerm(SearchTerm(1, SearchSpecification.SearchField.TO, queryString))
                    addTerm(SearchTerm(1, SearchSpecification.SearchField.CC, queryString))
                    addTerm(SearchTerm(1, SearchSpecification.SearchField.BCC, queryString))
                    addTerm(SearchTerm(1, SearchSpecification.SearchField.SUBJECT, queryString))
                    addTerm(SearchTerm(1, SearchSpecification.SearchField.MESSAGE_CONTENTS, queryString))
                    // account is set in onCreate before this watcher is attached, so the assertion
                    // holds for every text change.
                    addFolder(account!!.rootNode)
                }

                val flow = MessageListQuery(
                    query,
                    false,
                    sortOrder,
                    false,
                    false,
                    null,
                    viewModel.sortOverrides.toMap(),
                )
                viewModel.load(flow)
            }

        }

    }

    override fun onMessageClicked(item: MessageListItem) {
        val intent = Intent(this, MessageDetailActivity::class.java)
        intent.putExtra("reference", MessageReference(item.uuid(), item.folderId, item.uid).toIdentityString())
        // queryString holds the last non-empty search text.
        intent.putExtra("queryString", queryString)
        intent.putExtra("openFoldId", item.folderId)
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
    }

    override fun onMessageLongClicked(item: MessageListItem) {
    }

    fun hideImeKeyboard(v: View) {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }


    private fun superOnTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException with this message when there is no default account, since
        // search needs one to build its query.
        account = checkNotNull(accountRepository.getDefaultAccount()) { "No default account available" }


        // LiveData delivers values only once the activity is started, so this observer first runs
        // after onCreate has assigned adapter and searchView below.
        viewModel.messageListInfo.observe(this, Observer<MessageListInfo> { messageListInfo ->
            val messages = messageListInfo.messages
            adapter.setItems(messages)
            if (messages.isEmpty()) {
                if (searchView.text.isNotEmpty()) {
                    doShowEmptyLayout(true)
                } else {
                    doShowEmptyLayout(false)
                }
            } else {
                doShowEmptyLayout(false)
            }
        })

        adapter = AdsSettings(
            layoutInflater, this,
            MessageListAppearance(
                PartMeta.fontSizes, PartMeta.previewLines, true, PartMeta.senderAboveSubject, PartMeta.showContactPicture, false, PartMeta.colorizeContactPictures, false
            ), DateFormatter(this, clock)
        )

        setContentView(ResourceIds.message_search_list)
        // Ads sit at list positions 0, 4 and 8. Each label key must equal one of these fixed
        // positions.
        val adsSettings = RalneLinSettings().apply {
            addFixedPosition(0)
            addFixedPosition(4)
            addFixedPosition(8)
            labels = hashMapOf(
                0 to "EmailLite_NB_List_One",
                4 to "EmailLite_NB_List_Two",
                8 to "EmailLite_NB_List_Three"
            )
        }
        // The RecyclerView shows adAdapter, which wraps adapter. Messages are set on adapter, and
        // the wrapper inserts the ad slots.
        adAdapter = MessageListAdapter(adsSettings, adapter)
        adAdapter.needsFullRefresh = true
        // -1 and -2 equal ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        adAdapter.positions.loadState = IntSize(-1, -2)


        messageList = findViewById<RecyclerView>(ViewIds.message_list).apply {
            this.layoutManager = LinearLayoutManager(this@MessageSearchActivity)
            this.itemAnimator = MessageItemAnimator()
            this.adapter = adAdapter
        }
        searchView = findViewById<EditText>(ViewIds.ed_search).apply {
            // Focusing the field on open lets typing start the search at once.
            this.requestFocus()
        }

        searchView.addTextChangedListener(
            searchWatcher
        )

        llEmptyLayout = findViewById<ViewGroup>(ViewIds.ll_email_empty)
        clearView = findViewById<ImageView>(ViewIds.iv_clear).apply {
            visibility = View.GONE
        }


        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(ClickDispatcher(this, 2))
        clearView.setOnClickListener(com.applovin.mediation.adapters.qQqq99qq_2(this, 3))
        messageList!!.setOnTouchListener(PrimaryInstance(this))


    }

    override fun requestPermission(type: PermissionType) = dispatcher.requestPermission(type)

    fun doShowEmptyLayout(isShow: Boolean) {
        // Every call first cancels a pending delayed show, so an earlier "no results" never
        // appears after results arrive or the text changes.
        emptyLayoutJob?.cancel(null)
        if (isShow == false) {
            llEmptyLayout.visibility = View.GONE
            return
        }
        // Show the empty view only if no results arrive within a short delay
        emptyLayoutJob = lifecycleScope.launch {
            delay(800)
            if (isActive) {
                llEmptyLayout.visibility = View.VISIBLE
            }
        }

    }

    override fun onDestroy() {
        // Skips cleanup when onCreate ended before adAdapter was assigned, such as when no default
        // account exists.
        if (::adAdapter.isInitialized) {
            adAdapter.destroy()
        }
        super.onDestroy()
    }

    override fun onLoadMore() { }
}
