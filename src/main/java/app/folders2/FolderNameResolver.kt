/*
 * Turns folders into localized labels from app string resources. displayName localizes only the
 * inbox and otherwise returns the folder's short name. specialFolderName labels every special type
 * and two Gmail full names, and falls back to the raw full name.
 */
package app.folders2

import android.content.res.Resources
import app.dorlelor.cache.Folder
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.Folder as NamedFolder
import email.home.allmail.launcher.R

class FolderNameResolver(private val resources: Resources) {

    fun displayName(folder: NamedFolder): String = when (folder.type) {
        FolderType.INBOX -> resources.getString(R.string.special_mailbox_name_inbox)
        else -> folder.name
    }

    fun specialFolderName(folder: Folder): String {
        var result = when (folder.type) {
            FolderType.INBOX -> resources.getString(R.string.special_mailbox_name_inbox)
            FolderType.OUTBOX -> resources.getString(R.string.special_mailbox_name_outbox)
            FolderType.SENT -> resources.getString(R.string.special_mailbox_name_sent)
            FolderType.TRASH -> resources.getString(R.string.special_mailbox_name_deleted)
            FolderType.DRAFTS -> resources.getString(R.string.special_mailbox_name_drafts)
            FolderType.ARCHIVE -> resources.getString(R.string.special_mailbox_name_archive)
            FolderType.SPAM -> resources.getString(R.string.special_mailbox_name_junk)
            else -> ""
        }
        // An empty string means the type had no label, so the full name decides instead.
        if (result.isNotEmpty()) return result
        // No special type: fall back to known Gmail folder names.
        result = folder.fullName
        // For example, a folder of an unlabelled type with full name "[Gmail]/Starred" gets the
        // star label, while any other full name is returned unchanged.
        if (result == "[Gmail]/Important") result =
            resources.getString(R.string.special_mailbox_name_primary)
        else if (result == "[Gmail]/Starred") result =
            resources.getString(R.string.special_mailbox_name_star)
        return result
    }
}
