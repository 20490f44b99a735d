package shared

import app.di2.Account2

/**
 * What the first sign-in of an account runs through (LoginFragment.LoginTask): store the account,
 * prepare its local store, list its server folders and sync its inbox. Provided by the mail store.
 */
interface PreferenceStore {
    val localStores: LocalStores

    fun save(account: Account2, resetFolders: Boolean)

    fun refreshFolders(account: Account2)

    fun syncFolder(account: Account2, folderId: Long, listener: Any?)

    interface LocalStores {
        fun get(account: Account2): LocalStore
    }

    interface LocalStore {
        fun initialize()
    }
}
