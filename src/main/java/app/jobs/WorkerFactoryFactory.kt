/*
 * Koin definition that wraps the scope's WorkerFactory, which WorkModuleHolder binds to
 * AppWorkerFactory, in a WorkConfigurationProvider.
 */
package app.jobs

import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object WorkerFactoryFactory : Function2<Scope2, ModuleScope, WorkConfigurationProvider> {
    override fun invoke(scope: Scope2, module: ModuleScope): WorkConfigurationProvider =
        WorkConfigurationProvider(workerFactory = scope.get())
}
