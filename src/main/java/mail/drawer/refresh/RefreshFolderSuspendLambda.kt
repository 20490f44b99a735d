/*
 * Finds the account matching the drawer's current email, saves it, then launches folder loading in
 * the mail view model's scope; exceptions from the lookup or save are dropped.
 */
package mail.drawer.refresh

import androidx.lifecycle.viewModelScope
import email.home.allmail.launcher.ui.maildrawer.MailDrawer
import kotlinx.coroutines.launch

internal suspend fun MailDrawer.refreshFolder() {
    try {
        // A null fetch list returns without saving anything.
        val account = accountViewModel.value.fetch.value
            ?.first { entry -> entry.account.email == currentAccountEmail }
            ?.account ?: return
        drawerService.value.saveAccount(account)
        val viewModel = mailViewModel.value
        viewModel.viewModelScope.launch {
            viewModel.loadFolders(account)
        }
    } catch (e: Exception) {
        // Failures while refreshing are ignored.
    }
}
