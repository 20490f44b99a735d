/*
 * Groups the message list, account and folder repositories in one object.
 */
package messagelist

import app.di2.AccountRepository

class MessageListDependencies constructor(
        val threadScope: MessageListRepository,
        val accountProvider: AccountRepository,
        val folderCache: FolderRepository)
