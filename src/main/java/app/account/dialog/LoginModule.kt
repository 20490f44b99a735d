package app.account.dialog

import config.AccountConfigurator
import creation.AccountCreator
import email.home.allmail.launcher.activity.setup.OutlookAuthViewModel
import oauth.OAuthConfigurationProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import store.TokenStore

/** What the login screens look up: server discovery, account defaults and the web sign-in model. */
val loginModule = module {
    single { TokenStore() }
    single { AccountCreator(get()) }
    single { AccountConfigurator() }
    single { OAuthConfigurationProvider(get()) }
    viewModel { OutlookAuthViewModel(get()) }
}
