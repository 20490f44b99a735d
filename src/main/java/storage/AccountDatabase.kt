package storage

import app.di2.Account2
import app.di2.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The stored accounts, observed one at a time. */
class AccountDatabase(private val accounts: AccountRepository) {
    /** The account with this address, again each time the accounts are saved; nothing while it doesn't exist. */
    fun getFoldersFlow(email: String): Flow<Account2> = accounts.accounts.mapNotNull { list -> list.firstOrNull { it.email == email } }
}
