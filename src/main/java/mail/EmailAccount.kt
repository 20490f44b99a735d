package mail

/** Mail accounts as the app's backend knows them. */
object EmailAccount {
    /** The provider an address belongs to, by its domain. */
    enum class EmailSource(private val domains: List<String>) {
        google(listOf("gmail.com", "googlemail.com")),
        outlook(listOf("outlook.com", "hotmail.com", "live.com", "msn.com")),
        yahoo(listOf("yahoo.com", "ymail.com")),
        aol(listOf("aol.com")),
        OTHER(emptyList());

        companion object {
            @JvmStatic
            fun fromAddress(address: String): EmailSource {
                val domain = address.substringAfterLast('@').lowercase()
                return values().firstOrNull { source -> source.domains.any { domain == it || domain.endsWith(".$it") } } ?: OTHER
            }
        }
    }
}
