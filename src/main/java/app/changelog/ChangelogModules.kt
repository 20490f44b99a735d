/*
 * Registers one shared changelog manager, a view model per owner, and a new flow factory per
 * request.
 */
package app.changelog

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val changeLogModule = module {
    single(definition = ChangeLogManagerDefinition)
    viewModel(definition = ChangelogViewModelFactory)
    factory { ChangeLogFlowFactory(get()) }
}
