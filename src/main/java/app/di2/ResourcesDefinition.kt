/*
 * Koin definition returning the Resources of the Context resolved in the given scope. Parameters
 * are unused, so a Context must be declared.
 */
package app.di2

import android.content.Context
import android.content.res.Resources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourcesDefinition : Function2<Scope, ParametersHolder, Resources> {
    override fun invoke(s: Scope, p: ParametersHolder): Resources {
        return s.get<Context>(Context::class, null, null).resources
    }
}
