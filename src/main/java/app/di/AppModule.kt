/*
 * Declares a Koin module that binds three interfaces to singletons. Each get() resolves a
 * constructor argument from another Koin definition.
 */
package app.di

import app.account.ops.LocalAccountRepository
import app.dorlelor.cache.AccountStore
import app.dorlelor.cache.MailboxLoader
import app.folders3.AccountStoreFactory
import app.notification2.AccountScopeFactory
import org.koin.dsl.module

val appModule = module {
    single<MailboxLoader> { LoginFragmentLoader() }
    single<AccountStore> { AccountStoreFactory(get(), get(), get()) }

    single<AccountScopeFactory> { LocalAccountRepository(get()) }
}
