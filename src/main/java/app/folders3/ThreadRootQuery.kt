/*
 * Lists every live message in one thread, given its root id, in the caller's sort order. Unlike
 * ThreadMessagesQuery, it reads per-message columns with no aggregation and binds the root as its
 * only argument. It also wraps the cursor with the false flag; mapping and collection then work
 * the same way.
 */
package app.folders3

import android.database.sqlite.SQLiteDatabase

import app.analytics.AppUtils
import app.mapview.AdFormat

import app.dorlelor.cache.QueryProvider
import storagepkg.RowMapper

internal class ThreadRootQuery(
    private val threadRoot: Long,
    private val mapper: RowMapper,
    private val sortOrder: String
) : QueryProvider.Query<Any?> {
    override fun execute(database: SQLiteDatabase): Any? {

        // The LEFT JOIN keeps messages whose folder row is missing, unlike the inner joins in
        // ThreadMessagesQuery.
        val query = "" +

                "\nSELECT \n" +
                "  messages.id AS id, \n" +
                "  uid, \n" +
                "  folder_id, \n" +
                "  sender_list, \n" +
                "  to_list, \n" +
                "  cc_list, \n" +
                "  date, \n" +
                "  internal_date, \n" +
                "  subject, \n" +
                "  preview_type,\n" +
                "  preview, \n" +
                "  read, \n" +
                "  flagged, \n" +
                "  answered, \n" +
                "  forwarded, \n" +
                "  attachment_count, \n" +
                "  root" +

                "\nFROM threads " +
                "\nJOIN messages ON (messages.id = threads.message_id)" +
                "\nLEFT JOIN FOLDERS ON (folders.id = messages.folder_id)" +

                "\nWHERE" +
                "\n  root = ?" +
                "\n  AND empty = 0 AND deleted = 0" +

                "\nORDER BY " +
                sortOrder + "\n                "

        // The root id is bound as text, while sortOrder is pasted into the SQL unbound.
        val cursor =
            database!!.rawQuery(query, arrayOf(threadRoot.toString()))

        // use closes the cursor on both normal return and error.
        return cursor.use {

            val rowCursor = ThreadRowCursor(cursor, false)

            val adFormat = AdFormat<Any>()
            while (cursor.moveToNext()) {
                val item = mapper.map(rowCursor)

                if (item != null)
                    adFormat.add(item)
            }

            AppUtils.getOrCreateWaiter(adFormat)
        }
    }
}
