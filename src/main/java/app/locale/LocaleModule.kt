package app.locale

import app.callback.LocaleTracker
import org.koin.dsl.module

/** App-language definitions (AppLanguageManagerFactory joins once AppLanguageManager builds). */
val localeModule = module {
    single<LocaleTracker>(definition = LocaleTrackerFactory)
}
