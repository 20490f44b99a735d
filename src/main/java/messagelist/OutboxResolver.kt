/*
 * Looks up an account's outbox folder id, failing loudly when it is absent.
 */
package messagelist

import app.di2.Account2

class OutboxResolver {

    companion object {
        fun getOutboxFolderId(account: Account2): Long {
            // A null outbox id throws IllegalStateException and does not return a default.
            return account.outboxFolderId
                ?: throw IllegalStateException("Outbox missing")
        }
    }
}
