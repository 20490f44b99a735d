/*
 * Koin definition function that builds a ServiceBundle by resolving each of its four dependencies
 * from the given scope. The parameters argument is never read, so callers cannot vary the result
 * through parameters. A single shared instance is exposed through the companion object.
 */
package push.controller

import account.backend.BackendRegistry
import app.di2.AccountRepository
import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope as Scope2
import sharedpkg.PreferenceStore
import app.dorlelor.cache.FolderRepository

class ServiceModuleDefinition : (Scope2, ModuleScope) -> ServiceBundle {

    /**
     * Each get passes no qualifier and no parameters, so the default binding of each class is
     * used; if any class has no binding, Koin throws and no bundle is built.
     */
    override fun invoke(scope: Scope2, module: ModuleScope): ServiceBundle {
        return ServiceBundle(
            scope.get(BackendRegistry::class, null, null) as BackendRegistry,
            scope.get(PreferenceStore::class, null, null) as PreferenceStore,
            scope.get(FolderRepository::class, null, null) as FolderRepository,
            scope.get(AccountRepository::class, null, null) as AccountRepository
        )
    }

    /**
     * The definition holds no state, so one shared instance can serve every module registration.
     */
    companion object {
        @JvmField
        val instance: ServiceModuleDefinition = ServiceModuleDefinition()
    }

}
