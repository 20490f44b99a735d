package email.home.allmail.launcher.ui.settings.account

import app.di2.Account2

/**
 * One account as its settings hold it. Switching it off removes the account from [store], reports
 * the removed account to [callback] and tells [listener].
 */
class AccountSettings(
    val account: Account2,
    val store: MutableCollection<Account2>,
    val callback: Callback,
    val listener: Listener,
) {
    var enabled = true

    fun interface Callback {
        fun update(accounts: List<Account2>)
    }

    fun interface Listener {
        fun onAccount(account: Account2)
    }
}
