/*
 * Koin definition that creates an AppWorkerFactory and uses nothing from the scope or parameters.
 */
package app.jobs

import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2

object WorkerFactoryProvider : Function2<Scope2, ModuleScope, AppWorkerFactory> {
    override fun invoke(scope: Scope2, module: ModuleScope): AppWorkerFactory = AppWorkerFactory()
}
