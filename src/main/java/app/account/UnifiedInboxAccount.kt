/*
 * Models a unified-inbox profile: createUnifiedInbox builds its search settings and takes name and
 * email from a lazily injected AppConfigReader, while id is always unified_inbox.
 */
package app.account

import email.home.allmail.launcher.search.SearchSpecification.SearchField
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.di2.AppConfigReader
import app.di2.Profile

class UnifiedInboxAccount(
    /**search setting*/
    val settings: SearchQuery,
    override val name: String,
    override val email: String) : Profile {

    companion object : KoinComponent {

        /**
         * Resolved from Koin on first value access, so Koin must already hold an AppConfigReader
         * when createUnifiedInbox runs; SYNCHRONIZED lets concurrent first accesses share one
         * instance.
         */
        val defaultAccountLazy: Lazy<AppConfigReader> =
            inject<AppConfigReader>(
                mode = LazyThreadSafetyMode.SYNCHRONIZED,
            )

        fun createUnifiedInbox(): UnifiedInboxAccount {
            val searchQuery = SearchQuery().apply {
                query = "unified_inbox"
                /** unified account*/
                addField(3, SearchField.INTEGRATE, "1")
            }

            return UnifiedInboxAccount(
                searchQuery,
                name = defaultAccountLazy.value.apiKey,
                email = defaultAccountLazy.value.footer,
            )
        }


    }
    private val accountType = "unified_inbox"

    override val id: String
        get() = accountType

}
