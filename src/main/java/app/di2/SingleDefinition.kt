package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Provides the "controllerExtensions" list, which is empty by default.
object SingleDefinition : Function2<Scope, ParametersHolder, List<*>> {
    /**
     * Ignores scope and parameters and always returns EmptyStringList.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): List<*> {
        return emptyList<String>()
    }
}
