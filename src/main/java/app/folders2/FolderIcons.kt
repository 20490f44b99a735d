/*
 * Maps a folder to a drawable resource id for the sidebar. It chooses by folder type first and,
 * when the type has no icon, by the folder's full name.
 */
package app.folders2

import app.dorlelor.cache.Folder
import app.dorlelor.cache.FolderType
import email.home.allmail.launcher.R

object FolderIcons {

    fun iconResource(folder: Folder): Int {
        var result = when (folder.type) {
            FolderType.INBOX -> R.drawable.ic_sidebar_inbox
            FolderType.OUTBOX -> R.drawable.ic_sidebar_outbox
            FolderType.SENT -> R.drawable.ic_sidebar_send
            FolderType.TRASH -> R.drawable.ic_sidebar_delete
            FolderType.DRAFTS -> R.drawable.ic_sidebar_draft
            FolderType.ARCHIVE -> R.drawable.ic_archive_black
            FolderType.SPAM -> R.drawable.ic_sidebar_junk
            else -> 0
        }
        // Zero marks a type without a dedicated icon, so only then does the full name decide.
        if (result != 0) return result
        // No special type: fall back to known Gmail folder names.
        val name = folder.fullName
        // Any full name other than these two gets the generic custom mail icon.
        result = when (name) {
            "[Gmail]/Important" -> R.drawable.ic_sidebar_primary
            "[Gmail]/Starred" -> R.drawable.ic_sidebar_star
            else -> R.drawable.ic_sidebar_custom_mail
        }
        return result
    }
}
