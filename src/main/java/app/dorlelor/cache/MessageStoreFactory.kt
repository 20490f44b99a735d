package app.dorlelor.cache

import android.content.Context
import app.di2.Account2

/**
 * Opens each account's [LocalStore] once and hands out the same instance afterwards.
 */
class MessageStoreFactory(private val context: Context) : shared.PreferenceStore.LocalStores {
    val stores = HashMap<String, LocalStore>()

    @Synchronized
    fun getLocalStore(account: Account2): LocalStore {
        return stores.getOrPut(account.uuid) { LocalStore(context, account.uuid) }
    }

    override fun get(account: Account2): LocalStore = getLocalStore(account)
}
