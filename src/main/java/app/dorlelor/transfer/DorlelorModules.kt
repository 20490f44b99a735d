/*
 * Groups the transfer feature's Koin bindings into one module, built by passing a definition
 * object to Koin's module function.
 */
package app.dorlelor.transfer

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object DorlelorModules {

  object DorlelorModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
      // The three factory bindings make Koin build a fresh instance on each lookup, while the view
      // model goes through Koin's viewModel binding.
      module.factory(definition = SetupFactoryDefinition)
      module.factory(definition = TransferSetupDefinition)
      module.factory(definition = PresenterDefinition)
      module.viewModel(definition = TransferViewModelDefinition)
    }
  }

  val dorlelorModule = module(moduleDeclaration = DorlelorModuleDefinition)
}
