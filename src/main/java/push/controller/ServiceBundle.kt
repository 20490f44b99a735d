/*
 * Plain holder for the backend registry, preference store, folder repository and account
 * repository, built by ServiceModuleDefinition.
 */
package push.controller

import account.backend.BackendRegistry
import app.di2.AccountRepository
import sharedpkg.PreferenceStore
import app.dorlelor.cache.FolderRepository

class ServiceBundle(
    val network: BackendRegistry,
    val analytics: PreferenceStore,
    val storage: FolderRepository,
    val coreService: AccountRepository
)
