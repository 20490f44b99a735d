/*
 * Queries the account's folders that are not local-only, in row-id order, and passes each row to
 * the caller's FolderMapper through a Row accessor. Row reads the columns by position and gives
 * unset classes a default.
 */
package app.dorlelor.cache

import android.database.Cursor
import mailstore.FolderMapper
import net.jalvovia.FolderClass
import net.jalvovia.SystemLabel
import storage.FolderDetailsAccessor

/** The folders of one account's local store that live on the server, each row read with its classes. */
class LabelStore(private val database: QueryProvider) {

    fun <T> query(mapper: FolderMapper<T>): List<T> = database.execute(false) { db ->
        db.rawQuery(
            "SELECT id, name, type, local_only, top_group, integrate, poll_class, display_class, notify_class, push_class " +
                "FROM folders WHERE local_only = ? ORDER BY id",
            arrayOf("0")
        ).use { c ->
            val row = Row(c)
            // One Row is reused for every cursor step, so a mapper reads its values during map; a
            // null result ends the list at that row.
            generateSequence { if (c.moveToNext()) mapper.map(row) else null }.toList()
        }
    }

    /**
     * Column indexes follow the SELECT list: 0 is id through 9 push_class.
     */
    private class Row(private val c: Cursor) : FolderDetailsAccessor {
        override fun folderId() = c.getLong(0)
        override fun folderName() = c.getString(1).orEmpty()
        override fun folderType(): SystemLabel = app.analytics.PrilaRenHelper.folderFromName(c.getString(2) ?: "regular")
        override fun isLocalOnly() = c.getInt(3) != 0
        override fun isInTopGroup() = c.getInt(4) != 0
        override fun isIntegrate() = c.getInt(5) != 0
        /**
         * The sync class is stored in the poll_class column.
         */
        override fun syncClass() = folderClass(6, FolderClass.INHERITED)
        /**
         * Unlike the other classes, an unset display class reads as NO_CLASS.
         */
        override fun displayClass() = folderClass(7, FolderClass.NO_CLASS)
        override fun notifyClass() = folderClass(8, FolderClass.INHERITED)
        override fun pushClass() = folderClass(9, FolderClass.INHERITED)

        // Classes not set yet are stored as NULL.
        private fun folderClass(column: Int, default: FolderClass) =
            c.getString(column)?.let { FolderClass.valueOf(it) } ?: default
    }
}
