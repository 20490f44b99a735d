package mail.drawer.refresh

import accounts.AccountEntry
import email.home.allmail.launcher.ui.maildrawer.MailDrawer

/**
 * Function-typed callback that passes each account list straight to the drawer.
 */
internal class MailDrawerAccountsConsumer(
    private val drawer: MailDrawer
) : (List<AccountEntry>) -> Unit {
    override fun invoke(accounts: List<AccountEntry>) {
        drawer.applyAccounts(accounts)
    }
}
