/*
 * Maps each upstream pair of account id and folder names to a FolderList. When the build flag
 * enables it, each FolderList also gets a unified inbox entry with message counts.
 */
package app.folders2

import inbox.UnifiedInbox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mail.BuildConfig

class IndexingFlow(
    val upstream: Flow<Any?>,
    val tracer: FoldersViewModel
) : Flow<FolderList> {

    override suspend fun collect(collector: FlowCollector<FolderList>) {
        val upstreamCollector = object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast is unchecked: an item that is not a Pair throws here, and mismatched
                // element types fail later, when the values are used.
                val it = value as Pair<Int, List<String>>
                val (accountId, folderNames) = it
                val accountRepositoryTracer = tracer
                val account =
                    if (BuildConfig.UNIFIED_INBOX_ENABLED) UnifiedInbox.create() else null
                val unifiedInbox = account?.let {
                    // Counts are fetched again for every upstream item.
                    val counts = accountRepositoryTracer.messageCountsProvider.getMessageCounts(it)
                    DisplayUnifiedInbox(counts.first, counts.second)
                }
                collector.emit(FolderList(unifiedInbox, accountId, folderNames))
            }
        }
        // Nothing runs until this flow is collected, and each collection subscribes to the
        // upstream flow again.
        upstream.collect(upstreamCollector)
    }
}
