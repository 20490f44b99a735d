/*
 * Builds LoginManager for Koin by resolving all six constructor arguments from the scope, each by
 * its inferred parameter type; the parameters argument is ignored.
 */
package app.auth.login

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthServiceFactory : (Scope, ParametersHolder) -> LoginManager {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginManager {
        return LoginManager(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
