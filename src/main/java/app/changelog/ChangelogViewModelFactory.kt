/*
 * Builds a ChangelogViewModel for Koin, taking the mode from the first injection parameter and the
 * settings repository and changelog manager from the scope.
 */
package app.changelog

import email.home.allmail.launcher.ui.changelog.ChangeLogMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangelogViewModelFactory : (Scope, ParametersHolder) -> ChangelogViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangelogViewModel {
        val (mode: ChangeLogMode) = params
        return ChangelogViewModel(scope.get(), scope.get(), mode)
    }
}
