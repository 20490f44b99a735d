package app.mail.ui

import account.backend.BackendRegistry
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.folders3.FolderServerIdQuery
import app.logging.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharedpkg.PreferenceStore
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
 * What the edit-mode action menu acts on: the selected messages of the list [fragment] shows. Flags, deletes and
 * moves and copies go through the mail controller / the account's backend (server, then local store) off the main
 * thread. The list is read again afterwards.
 */
class FragmentController(private val fragment: MessageListFragment) : KoinComponent {
    private val repository: MessageListRepository by inject()
    private val folders: FolderRepository by inject()
    private val mailController: PreferenceStore by inject()
    private val backends: BackendRegistry by inject()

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
        val selection = selectedMessages()
        inBackground { forEachFolder(selection) { owner, folderId, uids -> mailController.setFlag(owner, folderId, uids, flag, value) } }
    }

    fun groupByAccount(messages: List<MessageListItem>): Map<Account2, List<MessageListItem>> = messages.groupBy { it.account }

    /** Moves messages to the trash; in the trash, or without one, they are deleted. */
    fun deleteMessages(messages: List<MessageListItem>) {
        inBackground { forEachFolder(messages) { owner, folderId, uids -> mailController.deleteMessages(owner, folderId, uids) } }
    }

    /** Moves messages to the account's folder of a special type (2: archive). */
    fun moveToFolderType(messages: List<MessageListItem?>, accountId: Long, type: Int) {
        moveTo(messages.filterNotNull(), if (type == 2) FolderType.ARCHIVE else FolderType.SPAM)
    }

    /** What the menu's longer store tasks (move to drafts) run through. */
    fun messageStore(): FragmentController = this

    /** Runs [task] off the main thread; the list is read again after. */
    fun execute(name: String, listener: Any?, task: Runnable) = inBackground { task.run() }

    /** Moves messages to [targetId] of their account on the server (called off the main thread). */
    fun moveMessages(messages: List<MessageListItem>, targetId: Long) =
        forEachFolder(messages) { owner, folderId, uids -> moveOnServer(owner, folderId, targetId, uids) }

    fun markAsSpam(messages: List<MessageListItem>) = moveTo(messages, FolderType.SPAM)

    private fun moveTo(messages: List<MessageListItem>, type: FolderType) {
        inBackground {
            forEachFolder(messages) { owner, folderId, uids ->
                folders.getFolderId(owner, type)?.takeIf { it != folderId }?.let { moveOnServer(owner, folderId, it, uids) }
            }
        }
    }

    /** Moves (or with [copy] copies) messages on the server; moved ones leave the local folder, and both come into the target with its next sync. */
    private fun moveOnServer(owner: Account2, folderId: Long, targetId: Long, uids: List<String>, copy: Boolean = false) {
        val source = folders.getFolder(owner, folderId) ?: return
        val target = folders.getFolder(owner, targetId) ?: return
        if (copy) return backends.getBackend(owner).copyMessages(serverId(owner, source), serverId(owner, target), uids)
        mailController.moveMessages(owner, folderId, targetId, uids)
    }

    private fun serverId(owner: Account2, folder: Folder): String =
        repository.storeFactory.getLocalStore(owner).database.execute(false, FolderServerIdQuery(folder.id)) as String

    private fun forEachFolder(messages: List<MessageListItem>, action: (Account2, Long, List<String>) -> Unit) {
        for ((key, list) in messages.groupBy { it.account to it.folderId }) action(key.first, key.second, list.map { it.uid })
    }

    /** Runs [work] off the main thread, then reads the list again; a failure (no connection...) is logged. */
    private fun inBackground(work: () -> Unit) {
        fragment.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { work() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.error(e, "Edit-mode action failed")
            }
            reload()
        }
    }

    /** Messages can be moved (mode 2) or copied (mode 1) when they are of one account. */
    fun canTransfer(messages: List<MessageListItem>, mode: Int): Boolean = messages.isNotEmpty() && groupByAccount(messages).size == 1

    /** Lets the user pick a folder of [owner] other than [currentFolderId]; the messages are moved (mode 2) or copied there. */
    fun showFolderPicker(mode: Int, requestCode: Int, currentFolderId: Long?, owner: Account2, messages: List<MessageListItem>) {
        val targets = folders.getFolders(owner).filter { it.id != currentFolderId && !it.isLocalOnly } // the outbox is kept only here
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(if (mode == 2) StringResources.choose_folder_move_title else StringResources.choose_folder_copy_title)
            .setItems(targets.map { it.name }.toTypedArray()) { _, which ->
                inBackground { forEachFolder(messages) { o, folderId, uids -> moveOnServer(o, folderId, targets[which].id, uids, mode != 2) } }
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
        val trash = folder ?: return
        inBackground {
            val uids = repository.query(owner, "folder_id = ?", arrayOf(trash.id.toString()), -1).map { it.uid }
            backends.getBackend(owner).deleteMessages(serverId(owner, trash), uids)
            repository.storeFactory.getLocalStore(owner).deleteMessages(trash.id, uids)
            mailController.changed(owner, trash.id)
        }
    }

    private fun reload() {
        fragment.refreshFragment?.reload()
    }
}
