package sharedpkg

import app.di2.Account2
import app.mail.ui.FragmentController
import messagelist.MessageListItem

/** The edit-mode menu's "move to drafts": the selected messages of [folderId] go to the account's drafts folder. */
class MoveToDraftsTask(
    private val store: FragmentController,
    private val account: Account2?,
    private val folderId: Long,
    private val messages: List<MessageListItem>
) : Runnable {
    override fun run() {
        val draftsId = account?.draftsFolderId ?: return
        if (draftsId != folderId) store.moveMessages(messages, draftsId)
    }
}
