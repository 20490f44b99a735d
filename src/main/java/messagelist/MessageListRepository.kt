package messagelist

import android.database.Cursor
import app.account.ExpressionNode
import app.account.SearchSwitchMaps
import app.account.SearchTerm
import app.ads.ArrayUtils
import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import email.home.allmail.launcher.search.SearchSpecification.SearchField

/** Reads message list rows from an account's local store. */
class MessageListRepository(val storeFactory: MessageStoreFactory) {

    /** The newest [limit] messages of a folder, newest first; one more is read to tell whether there are more. */
    fun getFolderMessages(account: Account2, folderId: Long, limit: Int): MessageListInfo {
        val rows = query(account, "folder_id = ?", arrayOf(folderId.toString()), limit + 1)
        return MessageListInfo(rows.take(limit), rows.size > limit)
    }

    /**
     * The messages of [account] matching the query's search. With matchAll, a message matches when any of the
     * text terms matches in one of the searched folders; otherwise the term tree is applied as built.
     */
    fun search(account: Account2, query: MessageListQuery): List<MessageListItem> {
        val search = query.search
        val args = ArrayList<String>()
        val where = if (search.matchAll) {
            val (folders, texts) = search.allNodes.mapNotNull { it.term }.partition { it.field == SearchField.FOLDER }
            listOf(folders, texts).filter { it.isNotEmpty() }
                .joinToString(" AND ") { terms -> terms.joinToString(" OR ", "(", ")") { condition(it, args) } }
        } else {
            search.rootNode?.let { condition(it, args) }
        }
        return if (where.isNullOrEmpty()) emptyList() else query(account, where, args.toTypedArray(), -1)
    }

    private fun condition(node: ExpressionNode, args: MutableList<String>): String {
        node.term?.let { return condition(it, args) }
        val operator = if (node.operator == 2) " OR " else " AND "
        return listOfNotNull(node.leftOperand, node.rightOperand).joinToString(operator, "(", ")") { condition(it, args) }
    }

    /** SQL for one term; the field and the comparison (contains, equals, starts/ends with, or their negation) go by SearchSwitchMaps' case labels. */
    private fun condition(term: SearchTerm, args: MutableList<String>): String {
        // The store keeps no column for the searchable-folders mode, flags, Reply-To or threads, so nothing matches them.
        val column = COLUMNS[SearchSwitchMaps.fieldOrdinals[term.field.ordinal]] ?: return "0"
        args.add(term.text)
        val label = SearchSwitchMaps.operatorOrdinals[ArrayUtils.ordinalOf(term.kind)]
        val test = when (label) {
            1, 2 -> "$column LIKE '%' || ? || '%'"
            3, 4 -> "$column LIKE ? || '%'"
            5, 6 -> "$column LIKE '%' || ?"
            else -> "$column = ?"
        }
        return if (label % 2 == 1) "NOT ($test)" else test
    }

    fun query(account: Account2, selection: String, args: Array<String>, limit: Int): List<MessageListItem> {
        return storeFactory.getLocalStore(account).database.execute(false) { db ->
            db.rawQuery(
                "SELECT id, folder_id, uid, subject, date, sender_list, preview, read, flagged, answered, " +
                    "forwarded, attachment_count FROM messages WHERE deleted = 0 AND empty = 0 AND ($selection) " +
                    "ORDER BY date DESC, id DESC LIMIT $limit",
                args
            ).use { cursor -> generateSequence { if (cursor.moveToNext()) toItem(account, cursor) else null }.toList() }
        }
    }

    private companion object {
        /** The column of each field case label of SearchSwitchMaps.fieldOrdinals (0 is no case). */
        val COLUMNS = arrayOf(
            null, null, "preview", "attachment_count", "bcc_list", "cc_list", "folder_id", "date", "deleted", null, "id",
            null, "sender_list", "subject", "to_list", "uid", "(SELECT integrate FROM folders WHERE folders.id = folder_id)",
            "new_message", "read", "flagged", "(SELECT display_class FROM folders WHERE folders.id = folder_id)", null
        )
    }

    private fun toItem(account: Account2, c: Cursor): MessageListItem {
        val sender = c.getString(5).orEmpty()
        return MessageListItem(
            account, c.getLong(0), c.getLong(1), c.getString(2).orEmpty(), c.getString(3), sender,
            displayName(sender), c.getString(6), c.getLong(4), c.getInt(7) == 0, c.getInt(8) != 0,
            c.getInt(9) != 0, c.getInt(10) != 0, c.getInt(11) > 0
        )
    }

    /** The name part of the first address in a stored address list ("Name <a@b>"), else null. */
    private fun displayName(addressList: String): String? {
        val first = addressList.split(',').first().trim()
        val name = first.substringBefore('<', "").trim().trim('"')
        return name.ifEmpty { null }
    }
}
