/*
 * Adapts a MailDrawer into a function over account lists, passing each received list to
 * applyAccounts.
 */
package mail.drawer.refresh

import accounts.AccountItem
import email.home.allmail.launcher.ui.maildrawer.MailDrawer

internal class MailDrawerAccountsConsumer(
    private val drawer: MailDrawer
) : (List<AccountItem>) -> Unit {
    override fun invoke(accounts: List<AccountItem>) {
        drawer.applyAccounts(accounts)
    }
}
