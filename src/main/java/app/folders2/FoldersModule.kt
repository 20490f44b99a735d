/*
 * Registers the folder screen's dependencies with Koin.
 */
package app.folders2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val foldersModule = module {
    single { StabilityHolder() }

    // Builds a new resolver on each request, and callers must pass a Context as the first
    // parameter.
    factory<FolderNameResolver>(definition = FoldersResourcesFactory)

    viewModel { FoldersViewModel(get(), get()) }
}
