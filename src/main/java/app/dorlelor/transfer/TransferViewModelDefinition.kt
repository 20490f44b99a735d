/*
 * Koin definition that builds the transfer view model, taking its SelectionListener and
 * TransferSetup from the scope by type.
 */
package app.dorlelor.transfer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransferViewModelDefinition : Function2<Scope, ParametersHolder, DorlelorTransferViewModel> {

  override fun invoke(scope: Scope, params: ParametersHolder) =
      DorlelorTransferViewModel(scope.get(), scope.get())
}
