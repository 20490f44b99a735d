package messagelist

import app.account.SearchQuery
import app.di2.Account2

/**
 * What a message list shows: the messages matching [search], in [sortOrder] (ascending when [sortAscending]),
 * with [sortOverrides] kept from the list shown before.
 */
data class MessageListQuery(
    val search: SearchQuery,
    val threaded: Boolean,
    val sortOrder: Account2.SortOrder,
    val sortAscending: Boolean,
    val sortDateAscending: Boolean,
    val activeMessage: MessageListItem?,
    val sortOverrides: Map<Long, MessageSortOverride>
)
