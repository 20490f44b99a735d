package app.mail.ui

import androidx.appcompat.app.AlertDialog
import app.dorlelor.cache.Folder
import app.dorlelor.cache.FolderType
import app.di2.Account2
import app.resources3.StringResources
import app.resources3.ViewIds
import email.home.allmail.launcher.mail.Flag
import messagelist.AdsSettings
import messagelist.FolderRepository
import messagelist.MessageListItem
import messagelist.MessageListRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What the edit-mode action menu acts on: the selected messages of the list [fragment] shows. The actions change
 * the account's local store and the list is read again.
 */
class FragmentController(private val fragment: MessageListFragment) : KoinComponent {
    private val repository: MessageListRepository by inject()
    private val folders: FolderRepository by inject()

    /** Messages kept for a confirmation dialog to act on. */
    var pendingMessages: List<MessageListItem>? = null
    val isUnifiedView = false
    val account: Account2? get() = fragment.currentAccount
    val hasFolder: Boolean get() = fragment.currentFolderId != -1L
    val folder: Folder? get() = account?.let { folders.getFolder(it, fragment.currentFolderId) }
    val adapter: AdsSettings get() = fragment.refreshFragment!!.adapter
    private val mode = ActionMode()
    val actionMode: ActionMode? get() = if (fragment.editMode) mode else null

    /** The edit mode the menu belongs to. */
    inner class ActionMode {
        fun refresh() {
            if (adapter.selected.isEmpty()) setActive(false)
        }

        fun setActive(active: Boolean) {
            fragment.setEditMode(active)
        }
    }

    fun selectedMessages(): List<MessageListItem> = adapter.messages.filter { it.id in adapter.selected }

    fun selectAll() {
        adapter.setSelection(adapter.messages.map { it.id }.toSet())
    }

    fun setFlag(flag: Flag, value: Boolean) {
        val column = if (flag == Flag.SEEN) "read" else "flagged"
        for ((owner, messages) in groupByAccount(selectedMessages())) repository.setFlag(owner, messages.map { it.id }, column, value)
        reload()
    }

    fun groupByAccount(messages: List<MessageListItem>): Map<Account2, List<MessageListItem>> = messages.groupBy { it.account }

    /** Moves messages to the trash; in the trash, or without one, they are deleted. */
    fun deleteMessages(messages: List<MessageListItem>) {
        for ((owner, list) in groupByAccount(messages)) {
            val trash = folders.getFolderId(owner, FolderType.TRASH)
            val (deleted, moved) = list.partition { trash == null || it.folderId == trash }
            repository.markDeleted(owner, deleted.map { it.id })
            if (trash != null) repository.move(owner, moved.map { it.id }, trash)
        }
        reload()
    }

    /** Moves messages to the account's folder of a special type (2: archive). */
    fun moveToFolderType(messages: List<MessageListItem>, accountId: Long, type: Int) {
        moveTo(messages, if (type == 2) FolderType.ARCHIVE else FolderType.SPAM)
    }

    fun markAsSpam(messages: List<MessageListItem>) = moveTo(messages, FolderType.SPAM)

    private fun moveTo(messages: List<MessageListItem>, type: FolderType) {
        for ((owner, list) in groupByAccount(messages)) {
            folders.getFolderId(owner, type)?.let { target -> repository.move(owner, list.filter { it.folderId != target }.map { it.id }, target) }
        }
        reload()
    }

    /** Messages can be moved (mode 2) or copied (mode 1) when they are of one account. */
    fun canTransfer(messages: List<MessageListItem>, mode: Int): Boolean = messages.isNotEmpty() && groupByAccount(messages).size == 1

    /** Lets the user pick a folder of [owner] other than [currentFolderId]; the messages are moved (mode 2) or copied there. */
    fun showFolderPicker(mode: Int, requestCode: Int, currentFolderId: Long?, owner: Account2, messages: List<MessageListItem>) {
        val targets = folders.getFolders(owner).filter { it.id != currentFolderId }
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(if (mode == 2) StringResources.choose_folder_move_title else StringResources.choose_folder_copy_title)
            .setItems(targets.map { it.name }.toTypedArray()) { _, which ->
                val ids = messages.map { it.id }
                if (mode == 2) repository.move(owner, ids, targets[which].id) else repository.copy(owner, ids, targets[which].id)
                reload()
            }
            .show()
    }

    fun canEmptyTrash(): Boolean = folder?.type == FolderType.TRASH

    /** Asks before deleting or marking as spam [pendingMessages], or emptying the trash. */
    fun showDialog(dialogId: Int) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        when (dialogId) {
            ViewIds.dialog_confirm_delete -> builder.setTitle(StringResources.dialog_confirm_delete_title)
                .setMessage(StringResources.dialog_confirm_delete_message)
                .setPositiveButton(StringResources.dialog_confirm_delete_confirm_button) { _, _ -> pendingMessages?.let { deleteMessages(it) } }
                .setNegativeButton(StringResources.dialog_confirm_delete_cancel_button, null)
            ViewIds.dialog_confirm_spam -> builder.setTitle(StringResources.dialog_confirm_spam_title)
                .setPositiveButton(StringResources.dialog_confirm_spam_confirm_button) { _, _ -> pendingMessages?.let { markAsSpam(it) } }
                .setNegativeButton(StringResources.dialog_confirm_spam_cancel_button, null)
            ViewIds.dialog_confirm_empty_trash -> builder.setTitle(StringResources.dialog_confirm_empty_trash_title)
                .setMessage(StringResources.dialog_confirm_empty_trash_message)
                .setPositiveButton(android.R.string.ok) { _, _ -> emptyTrash() }
                .setNegativeButton(android.R.string.cancel, null)
            else -> return
        }
        builder.setOnDismissListener { pendingMessages = null }.show()
    }

    private fun emptyTrash() {
        val owner = account ?: return
        repository.markDeleted(owner, repository.folderMessageIds(owner, fragment.currentFolderId))
        reload()
    }

    private fun reload() {
        fragment.refreshFragment?.reload()
    }
}
