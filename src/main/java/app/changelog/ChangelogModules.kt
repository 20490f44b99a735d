package app.changelog

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val changeLogModule = module {
    // A single manager is shared; each request creates a new controller.
    single { ChangeLogManager(get()) }
    viewModel(definition = ChangelogViewModelFactory)
    factory { ChangeLogController(get()) }
}
