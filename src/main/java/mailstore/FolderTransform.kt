package mailstore

import app.folders3.CursorRow

/** Builds the list item of one folder row. */
fun interface FolderTransform {
    fun transform(cursorRow: CursorRow): Any
}
