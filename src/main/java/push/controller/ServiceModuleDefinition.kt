package push.controller

import account.backend.BackendRegistry
import app.di2.AccountRepository
import scheduledpkg.ModuleScope
import servicepkg.Scope2
import sharedpkg.PreferenceStore
import app.dorlelor.cache.FolderRepository

/**
 * Builds a ServiceBundle, resolving each dependency from the scope by class with no qualifier.
 */
class ServiceModuleDefinition : (Scope2, ModuleScope) -> ServiceBundle {

    override fun invoke(scope: Scope2, module: ModuleScope): ServiceBundle {
        // Argument order must match the ServiceBundle constructor: registry, preferences, folders,
        // accounts.
        return ServiceBundle(
            scope.get(null, BackendRegistry::class, null) as BackendRegistry,
            scope.get(null, PreferenceStore::class, null) as PreferenceStore,
            scope.get(null, FolderRepository::class, null) as FolderRepository,
            scope.get(null, AccountRepository::class, null) as AccountRepository
        )
    }

    /**
     * One shared stateless instance serves every resolution.
     */
    companion object {
        @JvmField
        val instance: ServiceModuleDefinition = ServiceModuleDefinition()
    }

}
