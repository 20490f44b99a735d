/*
 * Declares the Koin module: one shared OAuthSession, passed into each newly created
 * OutlookAuthViewModel.
 */
package app.mail.ui

import email.home.allmail.launcher.activity.OAuthSession
import email.home.allmail.launcher.activity.setup.OutlookAuthViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModuleHolder {

    val appModule: Module = module {
        single { OAuthSession() }
        factory { OutlookAuthViewModel(get()) }
    }
}
