package ads

import account.backend.BackendRegistry
import app.di2.Account2
import app.di2.AccountDao
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import app.trust.AccountStore
import org.koin.java.KoinJavaComponent

/**
 * What AccountRemoverService removes an account from: the account list, its local message store, its stored settings
 * and backend, and the certificates accepted for its servers.
 */
class AdFormat(
    val accountStore: AccountRepository,
    val messageDbFactory: MessageStoreFactory,
    backends: BackendRegistry
) {
    val prefs by lazy { Prefs(setup.DatabaseState.database.accountDao, backends) }

    /** The accepted server certificates, looked up when a removal reaches them. */
    val sessionHolder: AccountStore by lazy { KoinJavaComponent.get(AccountStore::class.java) }

    fun removeAccount(account: Account2) = accountStore.removeAccount(account)

    class Prefs(val accountPrefs: AccountDao, val sessionCache: BackendRegistry)
}
