package events

import app.di2.Account2

/** Posted when sign-in from LoginActivity has stored a new account. */
class AccountAddedEvent(val account: Account2)
