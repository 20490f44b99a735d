/*
 * Shows one email at a time in a swipeable pager and handles the actions a message view asks for:
 * reply, forward, edit draft, compose and close. onCreate reads the message reference, account and
 * folder from the intent, builds a search over that folder and asks the shared list view model to
 * load it. Each list the view model publishes is diffed into MessagePagerAdapter, and the pager is
 * moved back to the message held in messageReference. updateCurrentMessage changes that reference
 * as pages change. An interstitial ad group is loaded in onCreate, may be shown on back press, and
 * is torn down in onDestroy.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package email.home.allmail.launcher.activity

import adconfig.AdStore
import app.ads.InterstitialGroupLoader
import adgroup.LoadedInterstitialAd
import app.eventlog.EventLogger
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.safedk.android.utils.Logger
import drawing.TintColorFilter
import email.home.allmail.launcher.search.SearchSpecification.SearchField
import fragmentargs.withArguments
import email.ads.InterstitialController
import org.koin.androidx.viewmodel.resolveViewModel
import mailcompose.MessageComposer
import app.di2.Account2
import app.di2.AccountRepository
import mailcore.MessageListConfig
import mailref.MessageReference
import email.home.allmail.launcher.R
import app.account.SearchQuery
import app.account.SearchTerm
import app.mail.ui.MessageDetailNavigator as InterstitialListenerHolder
import app.mail.ui.MessageDetailPageListener as MessageListChangeCallback
import messagelist.FolderRepository
import messagelist.MessageListInfo
import messagelist.MessageListItem
import messagelist.MessageListQuery
import messagelist.MessageListViewModel
import app.messageview.MessageViewFragment
import org.openintents.openpgp.OpenPgpDecryptionResult
import email.home.allmail.launcher.R as ThemeR
import org.koin.android.ext.android.getKoinScope
import app.locale.BaseActivity
import app.analytics.PrilaRenHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MessageDetailActivity : BaseActivity(), MessageViewFragment.Listener {
    /**
     * Assigned in onCreate after the observer is registered; the observer only runs once the
     * activity is started, so this is set by then.
     */
    lateinit var viewPager: ViewPager2
    private lateinit var actionBar: ActionBar

    private var account: Account2? = null

    /**
     * Last reference seen by updateCurrentMessage, used to tell a real page change from a repeat
     * call for the same message.
     */
    private var currentMessageReference: MessageReference? = null
    private var currentPosition: Int? = null
    /**
     * Resolved through Koin against this activity's viewModelStore, so the same view model and its
     * loaded list survive a configuration change.
     */
    private val viewModelLazy: kotlin.Lazy<MessageListViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(MessageListViewModel::class, store, null, creationExtras, null, scope, null)
    }
    private val sortOrder = Account2.SortOrder.SORT_DATE
    /**
     * Message the pager should show. The list observer re-selects it on every update, so it must
     * follow the page the user is on.
     */
    private lateinit var messageReference: MessageReference
    private lateinit var interstitialAdHelper: InterstitialController
    private val accountServiceLazy: kotlin.Lazy<AccountRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AccountRepository::class, null, null)
    }

    private val folderServiceLazy: kotlin.Lazy<FolderRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(FolderRepository::class, null, null)
    }

    /**
     * -1 means the caller gave no folder, and onCreate falls back to the account's default folder.
     */
    private var openFolderId: Long = -1

    private lateinit var pagerAdapter: MessagePagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reference extra is required; a missing or unparsable value stops onCreate with an
        // IllegalStateException.
        val messageReference1 = MessageReference.parse(intent.getStringExtra("reference"))
            ?: error("Missing argument reference")
        messageReference = messageReference1

        openFolderId = intent.getLongExtra("openFoldId", -1L)

        val queryString: String? = intent.getStringExtra("queryString")
        val accountId = intent.getStringExtra("accountId")
        // With no account id the default account is required. With an id that matches no account
        // the default is used, and if that is null too, the account!! uses below throw.
        val account: Account2? = if (accountId.isNullOrEmpty()) {
            accountServiceLazy.value.defaultAccount() ?: error("No default account available")
        } else {
            accountServiceLazy.value.getAccount(accountId)
                ?: accountServiceLazy.value.defaultAccount()
        }
        this.account = account
        if (intent.action == "ACTION_CLICK_NOTIFICATION") {
            EventLogger.logEvent(null, "mailnoti_click")
        }
        // Registered before the adapter exists; LiveData only delivers once the lifecycle is
        // started, which is after pagerAdapter is assigned below. The diff is computed against the
        // adapter's old list before the new list replaces it, so the dispatched changes match.
        // Example: old ids [5, 7, 9] and new ids [5, 9] give one removal at position 1.
        viewModelLazy.value.messageListInfo.observe(this) { messageListInfo: MessageListInfo ->
            val messageListItems: List<MessageListItem> = messageListInfo.messages
            val currentAdapter = pagerAdapter
            val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(currentAdapter.messages, messageListItems))
            currentAdapter.messages = messageListItems
            diffResult.dispatchUpdatesTo(currentAdapter)
            // The adapter is attached only on the first update, once it already holds messages, so
            // the pager never binds an empty list first.
            if (viewPager.adapter == null) {
                viewPager.adapter = pagerAdapter
            }
            // Finds the page by reference rather than by position, so the shown message stays put
            // when messages are added or removed around it.
            val targetIndex = pagerAdapter.messages.indexOfFirst {
                it.messageReference() == messageReference
            }

            viewPager.setCurrentItem(targetIndex, false)
        }
        setLayout(R.layout.message_view_container)
        pagerAdapter = MessagePagerAdapter(this)
        actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = ""
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // Context.getColor(int) needs API 23, so the tinted overflow icon is only set from there
        // on.
        if (Build.VERSION.SDK_INT >= 23) {
            val toolbar: Toolbar = findViewById(R.id.toolbar)
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_grey_sms_shape)
            if (drawable != null) {
                val dueColor = getColor(ThemeR.color.colorIconPrimary)
                drawable.colorFilter = TintColorFilter(dueColor)
            }
            toolbar.overflowIcon = drawable
        }
        val pageMargin = resources.getDimension(R.dimen.message_view_pager_page_margin).toInt()
        viewPager = findViewById(R.id.message_viewpager)
        viewPager.isUserInputEnabled = true
        // -1 is ViewPager2's default offscreen limit, leaving neighbouring pages to the
        // RecyclerView's own caching.
        viewPager.offscreenPageLimit = -1
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))
        viewPager.registerOnPageChangeCallback(MessageListChangeCallback(this))

        // The three OR terms use empty strings over sender, subject and contents, and the query is
        // scoped to the account name and one folder.
        val searchQuery = SearchQuery()
        searchQuery.matchAll = true
        searchQuery.addOrTerm(SearchTerm(1, SearchField.SENDER, ""))
        searchQuery.addOrTerm(SearchTerm(1, SearchField.SUBJECT, ""))
        searchQuery.addOrTerm(SearchTerm(1, SearchField.MESSAGE_CONTENTS, ""))

        searchQuery.addString(this.account!!.name)

        // Without a folder from the caller, fall back to the account's default folder
        var oxFolderId: Long = openFolderId
        if (oxFolderId == -1L) {
            oxFolderId = folderServiceLazy.value.getDefaultFolderId(this.account!!)
        }
        searchQuery.addFolder(oxFolderId)
        // Sorted by date, with the view model's current sort overrides copied in as a map
        // snapshot.
        val messageListQuery = MessageListQuery(
            searchQuery,
            false,
            sortOrder,
            false,
            false,
            null,
            viewModelLazy.value.sortOverrides.toMap()
        )
        // Triggers the load whose results reach the messageListInfo observer above.
        viewModelLazy.value.load(messageListQuery)

        val interstitialAdHelper = InterstitialController(this)
        this.interstitialAdHelper = interstitialAdHelper
        interstitialAdHelper.isActive = true
        val interstitialListener = InterstitialListenerHolder(this)

        interstitialAdHelper.listenerHolder = interstitialListener
        // Attaches the listener to any group already stored under the unit key as it stands before
        // the key is reassigned below.
        interstitialAdHelper.callbacks[interstitialAdHelper.unitKey]?.listener3 = interstitialListener

        // Pick the ad group for the current unit key and start loading it
        val key = this.interstitialAdHelper.settings.effectiveMediation
        // The unit key comes from the settings, and the group map is indexed by it both here and
        // in onBackPressed.
        this.interstitialAdHelper.unitKey = key
        val settings = this.interstitialAdHelper.settings
        val unitIds: List<String> = settings.getUnitIds(key)
        val interstitialGroup: InterstitialGroupLoader?
        if (unitIds.isEmpty()) {
            PrilaRenHelper.logErrorTagged("OxInterstitialAd", "Failed to get adUnitId of $key")
            interstitialGroup = null
        } else {
            val groups = this.interstitialAdHelper.callbacks
            // An existing group for the key is reused; otherwise a new one is built and stored, so
            // there is at most one group per key.
            interstitialGroup = groups[key] ?: InterstitialGroupLoader(
                this.interstitialAdHelper.activity, settings.name, unitIds, key
            )
            groups[key] = interstitialGroup
            interstitialGroup.isActive = this.interstitialAdHelper.isActive
            interstitialGroup.listener3 = this.interstitialAdHelper.listenerHolder
            // Extra parameters are copied both onto an ad that is already loaded and into the
            // group's extras.
            for ((key1, value) in this.interstitialAdHelper.extraParameters) {
                interstitialGroup.getLoadedAd()?.setExtraParameter(key1, value)
                interstitialGroup.extras[key1] = value
            }
        }
        if (interstitialGroup != null) {
            interstitialGroup.isLoading = true
            interstitialGroup.statusMessage = null
            // Starts loading from the first unit id.
            interstitialGroup.loadAdAt(0, null)
        }
        EventLogger.logEvent(null, "maildetail_show")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.message_email_detail_option, menu)
        return true
    }

    override fun onDestroy() {
        // onCreate can throw before the helper is assigned, so the guard keeps teardown from
        // failing on a half-built activity.
        if (::interstitialAdHelper.isInitialized) {
            val helper = this.interstitialAdHelper
            for (unitKey in helper.callbacks.keys) {
                val group = helper.callbacks[unitKey]
                if (group != null) {
                    PrilaRenHelper.logDebugTagged("InterstitialGroup", "${group.adUnitName}, Destroying")
                    // Each group's ads are destroyed and the group is marked destroyed. Its
                    // connectivity receiver is unregistered, and pending handler posts and the
                    // timeout task are cancelled, so nothing fires after the activity is gone.
                    for ((_, ad) in group.loadedAds) {
                        ad.destroyAd()
                    }
                    group.loadedAds.clear()
                    group.destroyed = true
                    val registration = group.connectivityReceiver
                    if (registration != null) {
                        registration.context.unregisterReceiver(registration.receiver)
                    }
                    group.connectivityReceiver = null
                    group.mainHandler.removeCallbacksAndMessages(null)
                    group.timeoutTask?.cancel(null)
                    group.timeoutIndices.clear()
                }
            }
            // The map is emptied after the loop so later lookups find no groups.
            helper.callbacks.clear()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is handled as back, so it goes through the interstitial check in onBackPressed.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onForwardClicked(
        messageReference: MessageReference,
        messageDecryptionResult: OpenPgpDecryptionResult?
    ) {
        EventLogger.logEvent(null, "forward_click")
        // The action string tells MessageComposeActivity to forward; the reference goes as its
        // identity string and the decryption result as an extra.
        val i = Intent(this, MessageComposeActivity::class.java)
        i.putExtra("message_reference", messageReference.toIdentityString())
        i.putExtra(
            "message_decryption_result",
            messageDecryptionResult
        )
        i.action = "email.home.allmail.launcher.intent.action.FORWARD"
        startActivityWithLog(this, i)
    }

    override fun onForwardAsAttachmentClicked(
        messageReference: MessageReference,
        messageDecryptionResult: OpenPgpDecryptionResult?
    ) {
        EventLogger.logEvent(null, "forwardasattachment_click")
        // Same extras as onForwardClicked, with an action that asks for the message to be
        // forwarded as an attachment.
        val i = Intent(this, MessageComposeActivity::class.java)
        i.putExtra("message_reference", messageReference.toIdentityString())
        i.putExtra(
            "message_decryption_result",
            messageDecryptionResult
        )
        i.action = "email.home.allmail.launcher.intent.action.FORWARD_AS_ATTACHMENT"
        startActivityWithLog(this, i)
    }

    override fun onCloseRequested() {
        // On non-tablet layouts the request is ignored and the activity stays open.
        if (MessageListConfig.isTablet) {
            finish()
        }
    }

    override fun onReplyAllClicked(
        messageReference: MessageReference,
        messageDecryptionResult: OpenPgpDecryptionResult?
    ) {
        EventLogger.logEvent(null, "replyall_click")
        // The true argument selects reply-all; onReplyClicked passes false for a plain reply.
        MessageComposer.launch(
            this,
            messageReference,
            true,
            messageDecryptionResult
        )
    }

    override fun onReplyClicked(
        messageReference: MessageReference,
        messageDecryptionResult: OpenPgpDecryptionResult?
    ) {
        EventLogger.logEvent(null, "reply_click")
        MessageComposer.launch(
            this,
            messageReference,
            false,
            messageDecryptionResult
        )
    }

    override fun onEditDraftClicked(messageReference: MessageReference) {
        // No decryption result is passed when editing a draft, only the reference and the
        // edit-draft action.
        val composeIntent = Intent(this, MessageComposeActivity::class.java)
        composeIntent.putExtra("message_reference", messageReference.toIdentityString())
        composeIntent.action = "email.home.allmail.launcher.intent.action.EDIT_DRAFT"
        startActivityWithLog(this, composeIntent)
    }

    override fun onCompose(account: Account2) {
        MessageComposer.launchCompose(this, account)
    }

    override fun onBackPressed() {
        // The remote interval is in seconds and is turned into milliseconds for the check.
        // Example: 60 gives 60000 ms; if the last interstitial was 30000 ms ago, no ad is shown
        // and back works as usual.
        val interstitialInterval = AdStore.getInstance().remoteConfig
            .getLong("ad_inter_interval_new")
            .toDuration(DurationUnit.SECONDS)
        val currentTimeMillis = System.currentTimeMillis()
        val timestamp: Long = AdStore.last_show_interstitial_time
        val timeMillis = currentTimeMillis - timestamp
        // An interstitial is shown only once the configured interval since the last one has passed
        val intervalElapsed = timeMillis >= interstitialInterval.inWholeMilliseconds

        if (::interstitialAdHelper.isInitialized) {
            val group = interstitialAdHelper.callbacks[interstitialAdHelper.unitKey]
            // An ad is shown only when the current group has a loaded ad and the interval has
            // passed. The show time is then recorded and the back press is consumed, so the
            // activity stays open behind the ad.
            if (group != null && group.getLoadedAd() != null && intervalElapsed) {
                val readyGroup = interstitialAdHelper.callbacks[interstitialAdHelper.unitKey]
                if (readyGroup != null) {
                    val ad = readyGroup.getLoadedAd() as LoadedInterstitialAd?
                    ad?.showAd(this, "EmailLite_I_Closemail")
                }
                AdStore.last_show_interstitial_time = System.currentTimeMillis()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * An out-of-range position gives null from getOrNull and changes nothing. A new reference
     * updates both messageReference and currentMessageReference, so the next list update keeps the
     * pager on this page.
     */
    fun updateCurrentMessage(position: Int) {
        val item = pagerAdapter.messages.getOrNull(position)
        val newMessageReference = item?.messageReference()
        if (newMessageReference != null) {
            if (newMessageReference == currentMessageReference) {
                currentPosition = position
            } else {
                currentPosition?.toInt()
                currentPosition = position
                messageReference = newMessageReference
                currentMessageReference = newMessageReference
            }
        }

    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Pages are keyed by message id through getItemId and containsItem, so FragmentStateAdapter
     * keeps each message's fragment when the list changes. Ids must be unique in the list.
     */
    class MessagePagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        var messages: List<MessageListItem> = emptyList()


        override fun createFragment(position: Int): Fragment {
            // Throws IllegalStateException for a position outside the current list. Each fragment
            // gets the message reference as an identity string under "reference".
            check(position in 0 until messages.size)

            val messageReference = messages[position].messageReference()
            val fragment = MessageViewFragment()
            fragment.withArguments("reference" to messageReference.toIdentityString())
            return fragment
        }

        override fun getItemCount(): Int = messages.size

        override fun getItemId(position: Int): Long {
            return messages[position].id
        }

        override fun containsItem(itemId: Long): Boolean {
            return messages.any { it.id == itemId }
        }
    }

    /**
     * Items match by id. Contents are treated as the same whenever ids match, so an edited message
     * with an unchanged id produces no change notification, only inserts, removals and moves.
     */
    class MessageDiffCallback(
        private val oldList: List<MessageListItem>,
        private val newList: List<MessageListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }


}
