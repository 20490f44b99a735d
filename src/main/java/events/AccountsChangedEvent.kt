package events

/** Posted after the account list changed (an account was added or its setup finished). */
class AccountsChangedEvent
