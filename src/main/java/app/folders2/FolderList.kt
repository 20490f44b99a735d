/*
 * Groups an account id and its display folders with optional unified-inbox counts.
 */
package app.folders2

import app.dorlelor.cache.DisplayFolder

data class FolderList(
    val unifiedInbox: DisplayUnifiedInbox?,
    val accountId: Int,
    val folders: List<DisplayFolder>
)
