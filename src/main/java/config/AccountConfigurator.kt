package config

import app.di2.Account2

/** Settings a discovered OAuth account starts with: named after its address, HTML mail, quoting on. */
class AccountConfigurator {
    fun configure(account: Account2) {
        account.name = account.email
        account.setMessageFormat(Account2.MessageFormat.HTML)
        account.isQuoteEnabled = true
    }
}
