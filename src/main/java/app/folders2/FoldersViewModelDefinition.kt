/*
 * Koin definition that builds FoldersViewModel from injected repositories and keeps the default IO
 * dispatcher.
 */
package app.folders2

import org.koin.core.definition.Definition

val FoldersViewModelDefinition: Definition<FoldersViewModel> = {
    FoldersViewModel(
        folderRepository = get(),
        accountRepository = get()
    )
}
