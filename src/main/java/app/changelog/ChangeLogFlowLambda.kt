package app.changelog

import changelog.ChangeLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** The change log flow's start action: builds the change log off the collector's thread (its tryEmit delivers it). */
class ChangeLogFlowLambda(private val manager: ChangeLogManager, private val completion: Any?) :
    suspend (FlowCollector<ChangeLog>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChangeLog>) {
        withContext(kotlinx.coroutines.Dispatchers.IO) { manager.changeLog }
    }
}
