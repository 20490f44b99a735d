/*
 * Binds Koin singletons; the eagerly created ThemeManager pulls the settings manager and the named
 * scope, so both bindings must stay registered.
 */
package app.locale

import app.callback.LocaleTracker
import app.settings.MailUpdate
import app.settings.RealGeneralSettingsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** App-language and app-theme definitions; the theme manager starts with the container and applies the stored theme. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
val localeModule = module {
    single<LocaleTracker>(definition = LocaleTrackerFactory)
    single<AppLanguageManager>(definition = AppLanguageManagerFactory)
    // GlobalScope is never cancelled, so the theme collection launched in it runs for the whole
    // process.
    single<CoroutineScope>(named("AppCoroutineScope")) { GlobalScope }
    single<RealGeneralSettingsManager>(definition = MailUpdate)
    single { ThemeViewModel(androidContext(), get()) }
    // The qualifier must match the one the scope is registered under.
    single(createdAtStart = true) { ThemeManager(get(), get(named("AppCoroutineScope"))) }
}
