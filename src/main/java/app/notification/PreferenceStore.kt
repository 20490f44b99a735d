package app.notification

import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.Folder

/** The notification side of the mail controller: per-account tasks and clearing of notifications. */
interface PreferenceStore {
    val accountTasks: AccountTasks
    val notificationClearer: NotificationClearer

    fun interface AccountTasks {
        fun forAccount(account: Account2): Task
    }

    fun interface Task {
        fun execute()
    }

    interface NotificationClearer {
        val notifier: Notifier
        val accountRepository: AccountRepository
        val messageStores: MessageStores
    }

    interface Notifier {
        /** Clears the account's notifications of the folders the filter accepts. */
        fun clearMatching(account: Account2, filter: (Long) -> Boolean)

        fun clearAll(account: Account2, silent: Boolean)
    }

    fun interface MessageStores {
        fun getStore(account: Account2): Store
    }

    interface Store {
        val folders: Folders
    }

    fun interface Folders {
        /** The mapper's result for each folder of the store. */
        fun mapFolders(mapper: (Folder) -> Any?): List<Any?>
    }
}
