/*
 * Builds a Store for one account. The account's local store comes from messageStoreFactory, and
 * its database feeds an AttachmentManager tied to the account uuid. The two are then wrapped in
 * AccountStore.
 */
package app.folders3

import app.dorlelor.cache.AccountStore
import app.dorlelor.cache.FolderFactory
import app.dorlelor.cache.MessageStoreFactory
import app.dorlelor.cache.Store
import app.dorlelor.cache.StoreFactory
import app.di2.Account2
import mail.preview.FileNameResolver

class AccountStoreFactory(
    @JvmField val messageStoreFactory: MessageStoreFactory,
    @JvmField val folderFactory: FolderFactory,
    @JvmField val attachmentFactory: FileNameResolver,
) : StoreFactory {
    /**
     * Each call asks the factory for the local store and makes a new AttachmentManager around it.
     */
    override fun createStore(account: Account2): Store {
        val localStore = messageStoreFactory.getLocalStore(account)
        val db = localStore.database
        val attachmentManager = AttachmentManager(db, folderFactory, attachmentFactory, account.uuid)
        return Store(AccountStore(attachmentManager, localStore))
    }
}
