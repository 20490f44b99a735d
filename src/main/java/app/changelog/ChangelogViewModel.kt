package app.changelog

import Qq99q.q9q_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.settings.SettingsRepository
import email.home.allmail.launcher.ui.changelog.ChangeLogMode
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import loading.LoadResult
import loading.liveDataLoader

class ChangelogViewModel(
    val repository: SettingsRepository,
    val changeLogManager: ChangeLogManager,
    val mode: ChangeLogMode
) : ViewModel() {
    /**
     * Observers get a value only when the flag itself changes, not on every emission of the
     * settings flow.
     */
    val showRecentChanges: LiveData<Boolean> = repository.showRecentChangesFlow()
        .map { it.showRecentChanges }
        .distinctUntilChanged()
        .asLiveData()
    
    val releases: LiveData<LoadResult<List<q9q_2>>> = liveDataLoader {
        val changeLog = changeLogManager.getChangeLog()
        when(mode) {
            ChangeLogMode.CHANGE_LOG ->
                changeLog.QQQq.QQQq()
            ChangeLogMode.RECENT_CHANGES ->
                changeLog.QQQq.qQqq99qq(changeLog.QQ99qQ9Q9Qqq)
        }
    }
    
    override fun onCleared() {
        // Launched on the manager's scope because the ViewModel's own scope is cancelled as it is
        // cleared, which would drop this work.
        changeLogManager.scope.launch(changeLogManager.backgroundContext) {
            changeLogManager.markChangesSeen()
        }
    }
}
