package messagelist

import org.koin.dsl.module

/**
 * Every entry is a fresh factory instance except MailOperation, shared once.
 */
val messageListModule = module {
    factory { MessageListController() }
    factory { MessageListManager() }
    factory { ThreadScope(get(), get(), get(), get()) }
    factory { MessageListDependencies(get(), get(), get()) }
    single { MailOperation() }
}
