/*
 * Exposes the show-recent-changes setting and the release list to a changelog screen, and runs
 * WriteVersionAction when cleared. Releases load once through liveDataLoader: the full changelog,
 * or only entries after the last stored version code, depending on mode.
 */
package app.changelog

import de.cketti.changelog.ReleaseItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.settings.RealGeneralSettingsManager
import email.home.allmail.launcher.ui.changelog.ChangeLogMode
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import loading.LoadResult
import loading.liveDataLoader

class ChangelogViewModel(
    val repository: RealGeneralSettingsManager,
    val changeLogManager: ChangeLogManager,
    val mode: ChangeLogMode
) : ViewModel() {
    val showRecentChanges: LiveData<Boolean> = repository.settingsFlow
        .map { it.showRecentChanges }
        .distinctUntilChanged()
        .asLiveData()
    
    val releases: LiveData<LoadResult<List<ReleaseItem>>> = liveDataLoader {
        val changeLog = changeLogManager.changeLog
        when(mode) {
            ChangeLogMode.CHANGE_LOG ->
                changeLog.source.changeLog
            ChangeLogMode.RECENT_CHANGES ->
                changeLog.source.getChangeLogSince(changeLog.lastVersionCode)
        }
    }
    
    override fun onCleared() {
        // This uses the manager's scope and background dispatcher rather than viewModelScope,
        // which is cancelled when the view model is cleared.
        changeLogManager.coroutineScope.launch(changeLogManager.backgroundDispatcher) {
            WriteVersionAction(changeLogManager)()
        }
    }
}
