package accountevents

/** Posted on the app's event bus once an account and everything stored for it are removed (AccountRemoverService). */
class AccountRemovedEvent
