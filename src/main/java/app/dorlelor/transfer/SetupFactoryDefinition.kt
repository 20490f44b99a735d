/*
 * Koin definition that builds a SelectionListener from a dependency the scope resolves by type,
 * ignoring the passed parameters.
 */
package app.dorlelor.transfer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetupFactoryDefinition : Function2<Scope, ParametersHolder, SelectionListener> {
  override fun invoke(scope: Scope, params: ParametersHolder) = SelectionListener(scope.get())
}
