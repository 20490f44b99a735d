package app.jobs

import scheduledpkg.ModuleScope
import servicepkg.Scope2

object WorkerFactoryFactory : Function2<Scope2, ModuleScope, WorkConfigurationProvider> {
    /**
     * Resolves the singleton registered under the WorkerFactory type in WorkModuleHolder.
     */
    override fun invoke(scope: Scope2, module: ModuleScope): WorkConfigurationProvider =
        WorkConfigurationProvider(workerFactory = scope.get())
}
