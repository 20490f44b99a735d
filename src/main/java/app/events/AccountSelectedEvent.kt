package app.events

import app.di2.Account2

/** Posted when an account is picked in the account dialog. */
class AccountSelectedEvent(val account: Account2)
