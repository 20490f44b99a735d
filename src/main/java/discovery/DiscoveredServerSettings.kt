package discovery

/** One server found for an email address; a missing auth type or user name makes it unusable for sign-in. */
data class DiscoveredServerSettings(
    val protocol: String,
    val host: String,
    val port: Int,
    val security: String,
    val authType: String?,
    val username: String?,
)
