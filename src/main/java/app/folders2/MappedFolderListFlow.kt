package app.folders2

import app.dorlelor.cache.DisplayFolder
import app.di2.Account2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a given [sourceFlow] of [DisplayFolder],
 * and maps them together to the given [Account2.accountId].
 *
 * @see FoldersViewModel.foldersFlow
 */
class MappedFolderListFlow(
    private val sourceFlow: Flow<List<DisplayFolder>>,
    private val accountIdProvider: Account2
) : Flow<Pair<Int, List<DisplayFolder>>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, List<DisplayFolder>>>) {
        // The account ID is read on every emission, not once at collect, so each list is paired
        // with the ID current at that moment.
        sourceFlow.collect { folderList ->
            val accountId = accountIdProvider.accountId
            collector.emit(accountId to folderList)
        }
    }
}
