/*
 * Adapts one wrapped object to several single-method callback interfaces: each override casts the
 * stored reference to the type that callback needs and forwards to it or acts on it. An instance
 * therefore only works through the interface that matches the object it was built with, and any
 * other callback fails with a ClassCastException. The reference is a val, so the callbacks share
 * no state besides the wrapped object. The callbacks group cursor rows into a map keyed by id,
 * pass committed input-method content to a view, run toolbar actions on a message list's
 * selection, set an icon's accessibility importance, record events and chain a task continuation.
 */
package androidx.core.view.inputmethod

import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import functions.Consumer as ValueConsumer
import com.applovin.exoplayer2.e.a_2
import com.applovin.exoplayer2.e.p
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.ActivateContinuation
import config.AppContext
import dropdown.DropdownIconDelegate
import email.home.allmail.launcher.mail.Flag
import app.eventlog.EventLogger
import app.eventlog.ResetClickListener
import events.EventListener
import eventstore.EventStore
import reporting.EventReporter
import app.di2.Account2
import repositorypkg.PartMeta
import app.resources3.ViewIds
import messagelist.MessageListItem as MailMessage
import sharedpkg.MoveToDraftsTask
import app.mail.ui.MessageListFragment

/** Shared single-method adapter; each callback casts [QQ9Q9q] to the object it forwards to. */
class QQQq_2(
    @JvmField val QQ9Q9q: Any?
) : InputConnectionCompat.OnCommitContentListener, a_2.d, EventStore.CursorFunction<Any?, Any?>, AccessibilityManagerCompat.TouchExplorationStateChangeListener, SuccessContinuation<Any?, Any?>, ValueConsumer<Any?>, Toolbar.OnMenuItemClickListener, EventListener {
    /**
     * The argument is ignored; every call resets the wrapped listener's activity.
     */
    override fun accept(obj: Any?) {
        (this.QQ9Q9q as ResetClickListener).activity.reset()
    }

    override fun apply(obj: Any?): Any? {
        // The map belongs to the caller and is filled in place, so results are read from it
        // afterwards and the return value is always null.
        val map = this.QQ9Q9q as MutableMap<Long, MutableSet<Any?>>
        val cursor = obj as Cursor
        // Iteration starts from the cursor's current position and the cursor is not closed here.
        // Rows (5,"a","1"), (5,"b","2"), (7,"a","1") give map entries 5 → {KeyValue(a,1),
        // KeyValue(b,2)} and 7 → {KeyValue(a,1)}.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = map[id]
            // The set for an id is created the first time that id is seen, and later rows with the
            // same id add to it.
            if (set == null) {
                set = HashSet<Any?>()
                map[id] = set
            }
            set!!.add(EventStore.KeyValue(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        // The library's commit-content listener for a view (InputConnectionCompat's private lambda): the content goes
        // to the view's receiver, read permission granted first when asked for.
        var extras = bundle
        if ((i and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If the permission request throws, false is returned and the view is never asked to
            // take the content.
            try { inputContentInfoCompat.requestPermission() } catch (e: Exception) { return false }
            // A new bundle is built, so the caller's bundle is not changed by adding the platform
            // content object.
            extras = Bundle(bundle ?: Bundle()).apply { putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoCompat.unwrap() as android.os.Parcelable) }
        }
        val clip = android.content.ClipData(inputContentInfoCompat.description, android.content.ClipData.Item(inputContentInfoCompat.contentUri))
        val payload = androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfoCompat.linkUri).setExtras(extras).build()
        // performReceiveContent returns the part it did not consume, so null means everything was
        // taken and the commit counts as handled.
        return ViewCompat.performReceiveContent(QQ9Q9q as View, payload) == null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        var handled = false
        // Without a controller the click is reported as unhandled.
        if ((this.QQ9Q9q as MessageListFragment).controller != null) {
            val fragmentController = this.QQ9Q9q.controller!!
            // The non-null assertion throws if the toolbar passes a null item.
            val itemId = item!!.itemId
            var finishAction = false
            if (itemId == ViewIds.delete) {
                EventLogger.logBundleEvent(null, "deleted_click")
                // When confirmation is on, the selection is stored in pendingMessages before the
                // dialog opens, and nothing is deleted here.
                if (PartMeta.confirmDelete) {
                    val selectedMessages = fragmentController.selectedMessages()
                    fragmentController.pendingMessages = selectedMessages
                    fragmentController.showDialog(ViewIds.dialog_confirm_delete)
                } else {
                    val selectedMessages2 = fragmentController.selectedMessages()
                    fragmentController.deleteMessages(selectedMessages2)
                }
                // Setting finishAction makes the action mode inactive once the branch completes.
                finishAction = true
            } else if (itemId == ViewIds.mark_as_read) {
                EventLogger.logBundleEvent(null, "read_click")
                // The read, unread, flag and unflag branches leave finishAction false, so the
                // action mode and the selection stay active.
                fragmentController.setFlag(Flag.SEEN, true)
            } else if (itemId == ViewIds.mark_as_unread) {
                fragmentController.setFlag(Flag.SEEN, false)
            } else if (itemId == ViewIds.flag) {
                fragmentController.setFlag(Flag.FLAGGED, true)
            } else if (itemId == ViewIds.unflag) {
                fragmentController.setFlag(Flag.FLAGGED, false)
            } else if (itemId == ViewIds.select_all) {
                EventLogger.logBundleEvent(null, "selectall_click")
                fragmentController.selectAll()
            } else if (itemId == ViewIds.deselect_all) {
                val messageListAdapter = fragmentController.adapter
                // Deselect clears the selection, refreshes the action mode and then makes it
                // inactive itself, which is why finishAction stays false.
                messageListAdapter.setSelection(emptySet())
                val actionMode = fragmentController.actionMode
                if (actionMode != null) {
                    actionMode.refresh()
                }
                val actionMode2 = fragmentController.actionMode
                if (actionMode2 != null) {
                    actionMode2.setActive(false)
                }
            } else if (itemId == ViewIds.archive) {
                EventLogger.logBundleEvent(null, "archive_click")
                // Messages are grouped by account. Accounts with a null accountId are skipped
                // without notice, and each group is moved separately with folder type 2.
                val selectedMessages3 = fragmentController.groupByAccount(fragmentController.selectedMessages()) as Map<Account2, List<MailMessage?>>
                for ((key, value) in selectedMessages3) {
                    val accountId = key.accountId
                    if (accountId != null) {
                        fragmentController.moveToFolderType(value, accountId.toLong(), 2)
                    }
                }
                finishAction = true
            } else if (itemId == ViewIds.spam) {
                EventLogger.logBundleEvent(null, "spam_click")
                val selectedMessages4 = fragmentController.selectedMessages()
                if (PartMeta.confirmSpam) {
                    fragmentController.pendingMessages = selectedMessages4
                    fragmentController.showDialog(ViewIds.dialog_confirm_spam)
                } else {
                    fragmentController.markAsSpam(selectedMessages4)
                }
                finishAction = true
            } else if (itemId == ViewIds.move) {
                EventLogger.logBundleEvent(null, "move_click")
                val selectedMessages5 = fragmentController.selectedMessages()
                // Move checks canTransfer with 2 and passes 2, 1 to the picker, while copy uses 1
                // and then 1, 2. first() needs a non-empty selection or it throws
                // NoSuchElementException.
                if (fragmentController.canTransfer(selectedMessages5, 2)) {
                    // In the unified view the value comes from the first message's folderId;
                    // otherwise it is the fragment's folder id, or null when there is no folder.
                    val oldAccountId: Long? = when {
                        fragmentController.isUnifiedView -> (selectedMessages5.first() as MailMessage).folderId
                        fragmentController.hasFolder -> fragmentController.folder!!.id

                        else -> null
                    }
                    fragmentController.showFolderPicker(2, 1, oldAccountId, (selectedMessages5.first() as MailMessage).account, selectedMessages5)
                }
                // The action mode ends even when canTransfer refuses and no picker is shown.
                finishAction = true
            } else if (itemId == ViewIds.move_to_drafts) {
                val selectedMessages6 = fragmentController.selectedMessages()
                val store = fragmentController.messageStore()
                val identity = fragmentController.account
                // The folder must be present here, or the non-null assertion throws.
                val folderId = fragmentController.folder!!.id
                // The task is run through the store under the name "moveToDrafts", and
                // pendingMessages is then cleared.
                store.execute("moveToDrafts", null, MoveToDraftsTask(store, identity, folderId, selectedMessages6))
                fragmentController.pendingMessages = null
                finishAction = true
            } else if (itemId == ViewIds.copy) {
                EventLogger.logBundleEvent(null, "copy_click")
                val selectedMessages7 = fragmentController.selectedMessages()
                if (fragmentController.canTransfer(selectedMessages7, 1)) {
                    val oldAccountId2: Long? = when {
                        fragmentController.isUnifiedView -> (selectedMessages7.first() as MailMessage).folderId
                        fragmentController.hasFolder -> fragmentController.folder!!.id
                        else -> null
                    }
                    fragmentController.showFolderPicker(1, 2, oldAccountId2, (selectedMessages7.first() as MailMessage).account, selectedMessages7)
                }
                finishAction = true
            } else if (itemId == ViewIds.empty_trash) {
                // The dialog only opens when trash can be emptied, but the action mode ends in
                // both cases.
                if (fragmentController.canEmptyTrash()) {
                    fragmentController.showDialog(ViewIds.dialog_confirm_empty_trash)
                }
                finishAction = true
            } else {
                // Unknown ids return false without touching the action mode.
                return handled
            }
            if (finishAction) {
                val actionMode3 = fragmentController.actionMode
                if (actionMode3 != null) {
                    actionMode3.setActive(false)
                }
            }
            handled = true
            return handled
        } else {
            return false
        }
    }

    override fun onTouchExplorationStateChanged(state: Boolean) {
        val delegate = this.QQ9Q9q as DropdownIconDelegate
        val textView = delegate.textView
        if (textView != null) {
            // An inputType of 0 means the text field is not editable; editable fields are left as
            // they are.
            val editable = textView.inputType != 0
            if (!editable) {
                // While touch exploration is on, the icon is marked not important for
                // accessibility (2); otherwise it is marked important (1).
                ViewCompat.setImportantForAccessibility(delegate.iconView, if (state) 2 else 1)
            }
        }
    }

    /**
     * The name and value are passed to recordEvent unchanged.
     */
    override fun logEvent(name: String, value: String) {
        (this.QQ9Q9q as EventReporter).recordEvent(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(obj: Any?): Task<Any?> {
        // The input is ignored. Both cached tasks are fetched when the continuation runs.
        val app = this.QQ9Q9q as AppContext
        val task = app.activatedCache.get()
        val task1 = app.fetchedCache.get()
        // whenAllComplete finishes once both tasks are done, whether they succeeded or failed.
        // ActivateContinuation then runs on the app's executor with both tasks.
        return Tasks.whenAllComplete(task, task1).continueWithTask(app.executor, ActivateContinuation(app, task, task1)) as Task<Any?>
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // The result is whatever the wrapped object's method returns for the same microsecond
        // value, unchanged.
        return (this.QQ9Q9q as p).a(timeUs)
    }
}
