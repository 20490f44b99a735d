/*
 * Maps one upstream value, an Account or null, to a folder flow and re-emits all of that flow's
 * items to this collector.
 */
package app.folders2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import mail.Account

suspend fun FlowCollector<Any?>.FoldersFlatMapLatest(it: Any?, factory: FoldersViewModel) {
    // A non-null value that is not an Account throws ClassCastException.
    val folders: Flow<Any?> = (it as Account?)?.let {
        AccountFoldersFlow(factory.folderRepository.observeFolders(it), it)
    }
        // Without an account there are no folders to list.
        ?: flowOf(Pair(0, emptyList<Any?>()))
    emitAll(folders)
}
