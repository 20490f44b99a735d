package app.account.ops

/** What AccountScopeFactory creates for one account; no caller in the tree uses a member of it. */
interface AccountOperations
