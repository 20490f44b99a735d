/*
 * Koin definition that ignores scope and parameters, building a fresh ServerSettingsJson on every
 * invocation.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryDefinition : Function2<Scope, ParametersHolder, ServerSettingsJson> {
    override fun invoke(s: Scope, p: ParametersHolder): ServerSettingsJson {
        return ServerSettingsJson()
    }
}
