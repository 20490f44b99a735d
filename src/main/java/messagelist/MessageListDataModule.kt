/*
 * Registers the store factory and folder repository as Koin singletons, and four view models
 * created per owner with injected arguments.
 */
package messagelist

import accounts.AccountViewModel
import app.dorlelor.cache.MessageStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The message list's store access and view model. */
val messageListDataModule = module {
    // Uses the context Koin was started with.
    single { MessageStoreFactory(androidContext()) }
    single { FolderRepository(get()) }
    viewModel { MessageListViewModel(get()) }
    viewModel { AccountViewModel(get(), get()) }
    viewModel { app.folders.FolderSettingsViewModel(get(), get(), get()) }
}
