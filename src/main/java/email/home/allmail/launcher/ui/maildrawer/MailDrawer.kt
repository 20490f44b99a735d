package email.home.allmail.launcher.ui.maildrawer

import app.folders2.FoldersViewModel
import accounts.AccountItem
import accounts.AccountViewModel
import app.ui.actions.ActionClickListener
import app.ui.actions.NavigationClickListener
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import email.home.allmail.launcher.R
import androidx.lifecycle.observe
import app.ads.ListenerAdapter
import com.tencent.mmkv.MMKV
import drawer.PartMeta
import app.eventlog.EventLogger
import app.dorlelor.cache.FolderType
import listeners.InboxClickListener
import app.locale.ThemeViewModel
import app.mail.reply.MiscUtils
import app.mail.ui.CommitOnDrawerCloseListener
import app.mail.ui.MessageListFragment
import app.mail.ui.MultiActionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sharedpkg.PreferenceStore

/**
 * Every view lookup goes through requireView(), so a MailDrawer can only be built once the
 * fragment's view exists, or construction throws.
 */
@StabilityInferred(parameters = 0)
class MailDrawer(parent: MessageListFragment) : KoinComponent {

    // This is the main parent fragment that holds the drawer.
    val fragment: MessageListFragment = parent

    // This is the actual DrawerLayout from the XML layout.
    val drawerLayout: MailDrawerLayout = parent.requireView().findViewById(R.id.drawerLayout)

    // Provides the folders of the current account.
    val mailViewModel: Lazy<FoldersViewModel> = parent.viewModel<FoldersViewModel>()

    val accountViewModel: Lazy<AccountViewModel> = parent.viewModel<AccountViewModel>()

    val drawerService: Lazy<PreferenceStore> = inject<PreferenceStore>()

    val drawerRepository: Lazy<ThemeViewModel> = inject<ThemeViewModel>()

    // This is for knowing which account is open right now.
    var currentAccountEmail: String? = null

    val accountPlatformView: TextView = parent.requireView().findViewById(R.id.account_platform)
    val accountEmailView: TextView = parent.requireView().findViewById(R.id.account_email)
    val inboxNumView: TextView = parent.requireView().findViewById(R.id.tv_inbox_num)

    val themeView: TextView = parent.requireView().findViewById(R.id.tv_theme)
    val themeGuideView: ImageView = parent.requireView().findViewById(R.id.iv_theme_guide)

    val inboxLayout: LinearLayout = parent.requireView().findViewById<LinearLayout>(R.id.ll_drawer_inbox)
    val sentLayout: LinearLayout = parent.requireView().findViewById<LinearLayout>(R.id.ll_drawer_sent)

    // Keys of the folders listed below inbox and sent.
    val folderIds = mutableListOf<Long>()

    // Shows all the folders apart from inbox and sent.
    val folderAdapter: AdEventListener = AdEventListener(AdEventListener.DiffCallback())

    // The actual inbox and sent items as PartMeta
    val inboxItem = PartMeta()
    val sentItem = PartMeta()
    var selectedFolderId: Long? = null // this is to helps with highlighting

    // Animation of the theme guide image.
    var guideAnimation: AnimationDrawable? = null

    init {
        val folderRecyclerView: RecyclerView = parent.requireView().findViewById(R.id.rl_drawer_folder)
        val settingsLayout: LinearLayout = parent.requireView().findViewById(R.id.ll_drawer_settings)
        val manageFoldersLayout: LinearLayout = parent.requireView().findViewById(R.id.ll_drawer_manage_folders)
        val themeLayout: LinearLayout = parent.requireView().findViewById(R.id.ll_drawer_theme)

        drawerLayout.addDrawerListener(CommitOnDrawerCloseListener(parent))

        // Observing the account data to fill in the account header.
        accountViewModel.value.fetch.observe(parent) { accounts ->
            applyAccounts(accounts)
        }

        // This part gets all the folders and puts them in the folder list.
        mailViewModel.value.foldersFlow
            .asLiveData().observe(parent) { folderList ->
                folderIds.clear()
                if (folderList != null) {
                    // Folder keys carry the account id in the upper 16 bits.
                    val folderKey = folderList.accountId.toLong() shl 48

                    // Let's make a new list to submit to the adapter
                    val itemsToSubmit = mutableListOf<PartMeta>()

                    for (folderEntry in folderList.folders) {
                        val folder = folderEntry.folder
                        // For example, account id 1 gives a base of 1 shl 48 = 281474976710656,
                        // and folder id 5 gives the key 281474976710661.
                        val folderId = folderKey + folder.id
                        when (folder.type) {
                            // Inbox and sent have their own rows in the drawer.
                            FolderType.INBOX -> {
                                // The inbox and sent rows are filled in place here and never go to
                                // the adapter, so folderIds only holds the keys of the other
                                // folders.
                                inboxItem.folder = folder; inboxItem.key = folderId
                                // Only the first emission picks the inbox, so later folder reloads
                                // keep whatever selection was made in between.
                                if (selectedFolderId == null) { // Also handling the first selection
                                    selectedFolderId = folder.id; inboxLayout.setBackgroundResource(R.drawable.shape_drawer_folder_selected) } // Highlight the inbox if something is not selected
                            }
                            FolderType.SENT -> {
                                sentItem.folder = folder; sentItem.key = folderId
                            }
                            else -> {
                                // The Gmail container folder is not listed.
                                if (folder.name != "[Gmail]") {
                                    // Creating the item to submit to the adapter
                                    val item = PartMeta()
                                    item.folder = folder
                                    item.key = folderId
                                    folderIds.add(folderId)
                                    // mark as selected if it's the one currently displayed.
                                    item.isSelected = (selectedFolderId == folder.id)
                                    itemsToSubmit.add(item)
                                }
                            }
                        }
                    }
                    // An empty list is submitted only to clear the rows of an earlier list, such as
                    // another account's folders when only inbox and sent come back.
                    if (itemsToSubmit.isNotEmpty() || folderAdapter.itemCount != 0) {
                        folderAdapter.submitList(itemsToSubmit)
                    }
                }
            }

        // The folder list itself does not scroll.
        val linearLayoutManager = object : LinearLayoutManager(parent.activity) {
            override fun canScrollVertically(): Boolean = false
        }
        folderRecyclerView.layoutManager = linearLayoutManager
        // With no item animator, resubmitted lists swap rows without change animations.
        folderRecyclerView.itemAnimator = null
        folderRecyclerView.adapter = folderAdapter
        folderAdapter.listener = ListenerAdapter(this, 7)

        // This handles the settings click
        settingsLayout.setOnClickListener(NavigationClickListener(this, 2))

        // Show the animated theme guide while the stored flag is not set.
        if (MMKV.defaultMMKV().QQQq() == 0L) {
            // When the flag is already set, the view keeps the visibility from the layout.
            themeGuideView.visibility = View.VISIBLE
            themeGuideView.setBackgroundResource(R.drawable.anim_dark_guide)
            (themeGuideView.background as? AnimationDrawable)?.let { drawable ->
                guideAnimation = drawable
                drawable.start()
            }
        }
        themeLayout.setOnClickListener(ActionClickListener(this, 3))

        // This handles the "manage folders" button
        manageFoldersLayout.setOnClickListener(MultiActionClickListener(this, 1))

        // This handles the clicks to the inbox and sent buttons.
        inboxLayout.setOnClickListener(InboxClickListener(this, 2))
        sentLayout.setOnClickListener(InboxClickListener(this, 3))

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Logged on every open, with no extra bundle.
                EventLogger.logBundleEvent(null, "sidebar_show")
            }
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    fun applyAccounts(accounts: List<AccountItem>) {
        // Update the header for the account that is currently open and load its folders.
        for (activeAccount in accounts) {
            val account = activeAccount.account
            // While currentAccountEmail is null or matches no key, the header is left as it was
            // and no folders are loaded. If several accounts match, each one overwrites the header
            // and triggers its own load.
            if (account.email == currentAccountEmail) {
                // The suffix check is case-sensitive. Addresses ending exactly in "gmail.com" pass
                // 1, and every other address passes 2.
                accountPlatformView.text = MiscUtils.describeSource(if (account.email.endsWith("gmail.com")) 1 else 2)
                accountEmailView.text = account.email
                inboxNumView.text = activeAccount.accountId.toString()

                // Loading feeds folderList, whose observer above rebuilds the inbox, sent and
                // folder rows.
                mailViewModel.value.loadFolders(account)
            }
        }
    }
}
