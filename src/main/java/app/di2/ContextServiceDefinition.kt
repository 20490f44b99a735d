/*
 * Supplies ContextService to Koin by wrapping, in a ContextHolder, the Android Context already
 * registered in the resolving scope.
 */
package app.di2

import android.content.Context
import contextpkg.ContextHolder
import contextpkg.ContextService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextServiceDefinition : Function2<Scope, ParametersHolder, ContextService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextService {
        return ContextHolder(scope.get<Context>())
    }
}
