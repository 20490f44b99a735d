/*
 * Derives, as LiveData, whether recent changes should be offered, from the changelog's version
 * codes and the showRecentChanges setting.
 */
package app.changelog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.settings.RealGeneralSettingsManager
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class RecentChangesViewModel(
    private val repository: RealGeneralSettingsManager,
    changeLogManager: ChangeLogManager
) : ViewModel() {

    val shouldShowRecentChanges: LiveData<Boolean>

    init {
        // Recent changes are only offered after an update, never on the very first install
        shouldShowRecentChanges = changeLogManager.changeLogFlow
            .flatMapLatest { changeLog ->
                if (changeLog.lastVersionCode < changeLog.currentVersionCode &&
                    changeLog.firstVersionCode != changeLog.currentVersionCode) {
                    // Example: last 10, current 12 and first 8 follows the setting, skipping
                    // repeated equal values, while a first code seeded to 12 yields false.
                    // flatMapLatest drops the previous inner flow when a new ChangeLog arrives.
                    repository.settingsFlow.map { it.showRecentChanges }.distinctUntilChanged()
                } else {
                    flowOf(false)
                }
            }.asLiveData()
    }
}
