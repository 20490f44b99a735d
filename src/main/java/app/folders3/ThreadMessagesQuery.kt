/*
 * Lists one row per message thread, summarizing the thread's messages that are neither empty nor
 * deleted and that match the caller's selection. An inner query groups those messages by thread
 * root. It takes the newest date, marks read, answered and forwarded only when every message has
 * them (MIN of 0/1 values), marks flagged when any does, and adds a message count. The outer query
 * joins back to the message with that newest date for sender, subject and preview. The mapped rows
 * go into an AdFormat, which AppUtils.getOrCreateWaiter turns into the result.
 */
package app.folders3

import android.database.sqlite.SQLiteDatabase

import app.analytics.AppUtils
import app.mapview.AdFormat

import app.dorlelor.cache.QueryProvider
import storagepkg.RowMapper

internal class ThreadMessagesQuery(
    private val mapper: RowMapper,
    private val selection: String,
    private val sortOrder: String,
    private val selectionArgs: Array<String>
) : QueryProvider.Query<Any?> {
    override fun execute(database: SQLiteDatabase): Any? {
        // The selection is wrapped in parentheses so an OR inside it cannot bypass the
        // live-message and root filters. Both levels inner-join folders, so the selection can use
        // folder columns and messages without a folder row drop out. Example: a thread with live
        // messages dated 10, 20 and 30, two of them read, yields date 30, read 0 and thread_count
        // 3. If two messages share the newest date, the outer GROUP BY keeps only one of them.
        val queryBuilder = StringBuilder()
            .append(
                "\nSELECT \n " +
                        " messages.id AS id, \n " +
                        " uid, \n " +
                        " folder_id, \n " +
                        " sender_list, \n " +
                        " to_list, \n " +
                        " cc_list, \n " +
                        " aggregated.date AS date, \n " +
                        " aggregated.internal_date AS internal_date, \n " +
                        " subject, \n " +
                        " preview_type,\n " +
                        " preview, \n " +
                        " aggregated.read AS read, \n " +
                        " aggregated.flagged AS flagged, \n " +
                        " aggregated.answered AS answered, \n " +
                        " aggregated.forwarded AS forwarded, \n " +
                        " aggregated.attachment_count AS attachment_count, \n " +
                        " root, \n " +
                        " aggregated.thread_count AS thread_count\n" +
                        "FROM (\n" +
                        "  SELECT \n" +
                        "    threads.root AS thread_root,\n" +
                        "    MAX(date) AS date,\n" +
                        "    MAX(internal_date) AS internal_date,\n" +
                        "    MIN(read) AS read,\n" +
                        "    MAX(flagged) AS flagged,\n" +
                        "    MIN(answered) AS answered,\n" +
                        "    MIN(forwarded) AS forwarded,\n" +
                        "    SUM(attachment_count) AS attachment_count,\n" +
                        "    COUNT(threads.root) AS thread_count                        \n" +
                        "  FROM messages\n" +
                        "  JOIN threads ON (threads.message_id = messages.id)\n" +
                        "  JOIN folders ON (folders.id = messages.folder_id)\n" +
                        "  WHERE\n" +
                        "    threads.root IN (\n" +
                        "      SELECT threads.root \n" +
                        "      FROM messages\n" +
                        "      JOIN threads ON (threads.message_id = messages.id)\n" +
                        "      WHERE messages.empty = 0 AND messages.deleted = 0\n" +
                        "    )\n" +
                        "    AND ("
            )

            .append(selection)

            .append(
                ")\n" +
                        "    AND messages.empty = 0 AND messages.deleted = 0\n" +
                        "  GROUP BY threads.root\n" +
                        ") aggregated\n" +
                        "JOIN threads ON (threads.root = aggregated.thread_root)\n" +
                        "JOIN messages ON (\n" +
                        "  messages.id = threads.message_id\n" +
                        "  AND messages.empty = 0 AND messages.deleted = 0\n" +
                        "  AND messages.date = aggregated.date\n" +
                        ")\n" +
                        "JOIN folders ON (folders.id = messages.folder_id)\n" +
                        "GROUP BY threads.root\n" +
                        "ORDER BY "
            )

            .append(sortOrder)

            .append("\n                ")

        val query = queryBuilder.toString()
        // selectionArgs bind only the ? placeholders inside the selection; the sort order is raw
        // SQL text.
        val cursor = database!!.rawQuery(query, selectionArgs)
        // use closes the cursor even if mapping throws.
        return cursor.use {

            // The wrapper reads the same cursor, so each moveToNext advances what the mapper sees;
            // note the true flag, versus false in ThreadRootQuery.
            val rowCursor = ThreadRowCursor(cursor, true)

            val adFormat = AdFormat<Any>()
            while (cursor.moveToNext()) {
                val item = mapper.map(rowCursor)

                // Rows the mapper turns into null are skipped.
                if (item != null)
                    adFormat.add(item)
            }

            AppUtils.getOrCreateWaiter(adFormat)
        }
    }
}
