/*
 * Koin factory that builds RecentChangesViewModel, resolving both constructor arguments from the
 * scope by type and ignoring params.
 */
package app.changelog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecentChangesViewModelFactory : (Scope, ParametersHolder) -> RecentChangesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RecentChangesViewModel =
        RecentChangesViewModel(scope.get(), scope.get())
}
