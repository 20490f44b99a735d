/*
 * A Koin definition that builds a LocaleTracker from the Context resolved in the scope and ignores
 * any parameters passed.
 */
package app.locale

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.callback.LocaleTracker

object LocaleTrackerFactory : (Scope, ParametersHolder) -> LocaleTracker {

    override fun invoke(scope: Scope, module: ParametersHolder): LocaleTracker {
        return LocaleTracker(
            scope.get<Context>(Context::class, null, null) as Context
        )
    }

}
