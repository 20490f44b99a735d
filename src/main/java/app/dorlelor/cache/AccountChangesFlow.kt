package app.dorlelor.cache

import app.di2.Account2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The successive states of one account, as its settings are saved. */
class AccountChangesFlow(private val accountFlow: Flow<Account2>) : Flow<Account2> {
    override suspend fun collect(collector: FlowCollector<Account2>) {
        accountFlow.collect { collector.emit(it) }
    }
}
