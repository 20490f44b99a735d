/*
 * Koin definition function that ignores its scope and parameters and returns a new EmptyHolder on
 * each call.
 */
package app.dorlelor.cache

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleDefinition : Function2<Scope, ParametersHolder, EmptyHolder> {

  override fun invoke(scope: Scope, params: ParametersHolder) = EmptyHolder()
}
