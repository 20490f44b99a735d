package store

import discovery.DiscoveredServerSettings

/**
 * Server discovery by email address for the providers the app signs in to with OAuth (Gmail and
 * Outlook): their IMAP and SMTP servers, used with XOAUTH2 and the address as user name.
 *
 * Each server can be moved by a system property "mail.<provider>.<imap|smtp>" of the form
 * host:port[:security], so a run can point it at a local mail server.
 */
class TokenStore {

    class Servers(val incoming: List<DiscoveredServerSettings>, val outgoing: List<DiscoveredServerSettings>)

    fun getTokens(email: String?): Servers? {
        val provider = providerOf(email ?: return null) ?: return null
        return Servers(listOf(server(provider, "imap", email)), listOf(server(provider, "smtp", email)))
    }

    /** The incoming and outgoing hosts of a provider ("google" or "outlook"). */
    fun hostsOf(provider: String): List<String> = listOf("imap", "smtp").map { server(provider, it, null).host }

    private fun providerOf(email: String): String? = when (email.substringAfterLast('@', "").lowercase()) {
        "gmail.com", "googlemail.com" -> "google"
        "outlook.com", "hotmail.com", "live.com", "msn.com" -> "outlook"
        else -> null
    }

    private fun server(provider: String, protocol: String, email: String?): DiscoveredServerSettings {
        val parts = System.getProperty("mail.$provider.$protocol", DEFAULTS.getValue("$provider.$protocol")).split(':')
        return DiscoveredServerSettings(protocol, parts[0], parts[1].toInt(), parts.getOrElse(2) { "SSL_TLS" }, "XOAUTH2", email)
    }

    companion object {
        private val DEFAULTS = mapOf(
            "google.imap" to "imap.gmail.com:993:SSL_TLS",
            "google.smtp" to "smtp.gmail.com:465:SSL_TLS",
            "outlook.imap" to "outlook.office365.com:993:SSL_TLS",
            "outlook.smtp" to "smtp.office365.com:587:STARTTLS",
        )
    }
}
