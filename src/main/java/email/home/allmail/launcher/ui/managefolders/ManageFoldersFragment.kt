package email.home.allmail.launcher.ui.managefolders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.Account2
import app.di2.AccountRepository
import app.folders.FolderClickHandler
import app.folders.FolderListFilter
import app.folders.FolderListItem
import app.folders.FolderSearchListener
import app.dorlelor.cache.FolderRepository
import app.folders2.FolderIcons
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import list.ItemAdapter
import org.koin.android.ext.android.inject

/**
 * Lists the folders of the account whose uuid the hosting screen got in its "account" extra, all of them whatever
 * their display class (the drawer hides those the account's display mode leaves out), so that each class can be
 * set back; the search field filters them by name.
 */
class ManageFoldersFragment : Fragment() {
    val itemAdapter = ItemAdapter<FolderListItem>()
    lateinit var account: Account2
    private val folderRepository: FolderRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ResourceIds.fragment_manage_folders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        account = AccountRepository.getInstance().getAccount(requireActivity().intent.getStringExtra("account"))
            ?: return requireActivity().finish()
        requireActivity().setTitle(StringResources.folders_action) // given back when a folder's settings (titled with its name) close
        itemAdapter.itemFilter.filterPredicate = FolderListFilter(this)
        itemAdapter.onClickListener = FolderClickHandler(this)
        val folderList = view.findViewById<RecyclerView>(ViewIds.folderList)
        folderList.layoutManager = LinearLayoutManager(requireContext())
        folderList.adapter = itemAdapter
        view.findViewById<SearchView>(ViewIds.search).setOnQueryTextListener(FolderSearchListener(this))
        folderRepository.getDisplayFoldersFlow(account, Account2.FolderView.ALL).asLiveData().observe(viewLifecycleOwner) { folders ->
            itemAdapter.set(folders.map { FolderListItem(FolderIcons.iconResource(it.folder), it.folder.id, it.folder.name) })
        }
    }
}
