package accounts

import app.di2.Account2

/** An account as the drawer header shows it: the account and [accountId], the unread count of its inbox. */
data class AccountItem(val account: Account2, val accountId: Int)
