package app.dorlelor.cache

import app.di2.Account2
import app.di2.Account2.FolderView
import kotlinx.coroutines.channels.ProducerScope
import util.resume

/** Sends [account]'s folder list (in [displayMode]) to [scope] again whenever its local folders change. */
class AccountStatusListener(
    private val displayMode: FolderView,
    private val account: Account2,
    private val repository: FolderRepository,
    private val scope: ProducerScope<List<DisplayFolder>>
) : LocalStore.FoldersChangedListener {
    override fun onFoldersChanged() {
        scope.resume(repository.getFolders(account, displayMode))
    }
}
