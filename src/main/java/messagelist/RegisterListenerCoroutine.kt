package messagelist

import app.analytics.filterByPreferences

/**
 * Adds one (account uuid, listener) pair to the thread scope's registrations for each account that
 * passes the preference filter.
 */
fun MessageListLiveData.registerListenerCoroutine() {
    val filteredAccounts = searchState.searchQuery
        .filterByPreferences(preferences)
        .map { account ->
            account.uuid
        }

    for (accountUuid in filteredAccounts) {
        // The listener on the right is the receiver's property; the local name shadows it only
        // after this line.
        val listener = Pair(accountUuid, listener)
        threadScope.registrations.add(listener)
    }
}
