package app.locale

import Q99Qqqq9.ParametersHolder
import QQqQ999q99q.Scope
import app.callback.LocaleTracker

/**
 * Builds an AppLanguageManager from the LocaleTracker held by the given scope. The parameters are
 * not used.
 */
object AppLanguageManagerFactory : (Scope, ParametersHolder) -> AppLanguageManager {

    override fun invoke(scope: Scope, module: ParametersHolder): AppLanguageManager {
        // The cast throws if the scope returns something other than a LocaleTracker.
        return AppLanguageManager(scope.qQqq99qq(null, LocaleTracker::class, null) as LocaleTracker)
    }

}
