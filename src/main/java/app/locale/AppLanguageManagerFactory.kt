/*
 * A Koin definition that builds an AppLanguageManager from the LocaleTracker in the scope and
 * ignores any parameters passed.
 */
package app.locale

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.callback.LocaleTracker

object AppLanguageManagerFactory : (Scope, ParametersHolder) -> AppLanguageManager {

    override fun invoke(scope: Scope, module: ParametersHolder): AppLanguageManager {
        return AppLanguageManager(scope.get<LocaleTracker>(LocaleTracker::class, null, null) as LocaleTracker)
    }

}
