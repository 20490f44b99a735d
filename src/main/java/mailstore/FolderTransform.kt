package mailstore

import app.folders3.CursorRow

/** Builds the folder list's entry ([FolderEntry]) for the current row of a folder query. */
interface FolderTransform {
    fun transform(cursorRow: CursorRow): Any
}
