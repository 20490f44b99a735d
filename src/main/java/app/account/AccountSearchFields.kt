/*
 * Adds account-derived conditions to a SearchQuery through stateless companion helpers: FOLDER
 * fields for each known folder id, and display-class conditions chosen by the account's default
 * display mode.
 */
package app.account

import email.home.allmail.launcher.search.SearchSpecification.SearchField
import app.di2.Account2

class AccountSearchFields {
    companion object {
        /**
         * Adds up to five FOLDER fields, one per non-null id, then an OR term for the inbox
         * folder; a null inbox id skips both its field and that OR term.
         */
        fun appendAccountFields(account: Account2, queryAccount: SearchQuery) {
            appendFolderId(queryAccount, account.inboxFolderId)
            appendFolderId(queryAccount, account.sentFolderId)
            appendFolderId(queryAccount, account.draftsFolderId)
            appendFolderId(queryAccount, account.trashFolderId)
            appendFolderId(queryAccount, account.spamFolderId)

            account.inboxFolderId?.let {
                val searchTerm = SearchTerm(3, SearchField.FOLDER, it.toLong().toString())
                queryAccount.addOrTerm(searchTerm)
            }
        }

        fun appendDisplayClass(account: Account2, queryAccount: SearchQuery) {
            // Branches on the ordinal rather than the constant, so reordering the enum changes
            // which branch runs; ordinals other than 2, 3 and 4 add nothing.
            when (account.defaultDisplayMode.ordinal) {
                2 -> {
                    queryAccount.addField(
                        3,
                        SearchField.DISPLAY_CLASS, "FIRST_CLASS"
                    )
                }
                3 -> {
                    queryAccount.addField(
                        3,
                        SearchField.DISPLAY_CLASS, "FIRST_CLASS"
                    )

                    val searchTerm = SearchTerm(
                        3,
                        SearchField.DISPLAY_CLASS, "SECOND_CLASS"
                    )
                    // This is read after FIRST_CLASS is added, so it sees the tree as addField
                    // leaves it; when the root has no right operand, SECOND_CLASS is added as an
                    // OR term instead.
                    val right = queryAccount.rootNode.rightOperand
                    if (right != null) {
                        right.combineWith(ExpressionNode(searchTerm),
                            2)
                    } else {
                        queryAccount.addOrTerm(searchTerm)
                    }
                }
                4 -> queryAccount.addField(
                    4, SearchField.DISPLAY_CLASS, "SECOND_CLASS"
                )
            }
        }

        /**
         * A null id adds nothing.
         */
        fun appendFolderId(queryAccount: SearchQuery, folderId: Long?) {
            if (folderId != null) {
                queryAccount.addField(
                    4,
                    SearchField.FOLDER, folderId.toString()
                )
            }
        }
    }
}
