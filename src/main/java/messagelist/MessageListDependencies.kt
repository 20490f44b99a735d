package messagelist

import app.di2.AccountRepository
import storagepkg.FolderCache

/**
 * Bundles three collaborators; messageListModule builds a fresh one per injection.
 */
class MessageListDependencies constructor(
        val threadScope: ThreadScope,
        val accountProvider: AccountRepository,
        val folderCache: FolderCache)
