/*
 * Koin module where each factory entry builds a new instance per lookup, while MailOperation is
 * one shared instance.
 */
package messagelist

import org.koin.dsl.module

val messageListModule = module {
    factory(definition = EmptyFactory)
    factory { MessageListManager() }
    factory { MessageListRepository(get()) }
    factory(definition = ContainerFactory)
    single { MailOperation() }
}
