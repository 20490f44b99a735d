package net.jalvovia

/**
 * Settings of one mail server of an account (incoming or outgoing). Value equality: a backend is
 * rebuilt only when one of these values changes.
 *
 * [type] is the protocol ("imap", "pop3", "smtp"), [scheme] the connection security ("NONE",
 * "STARTTLS", "SSL_TLS"), [authType] the authentication ("PLAIN", "XOAUTH2", ...), [path] the
 * folder path prefix, [timeout] the socket timeout in milliseconds and [flags] protocol options.
 */
data class Qualifier(
    @JvmField val type: String,
    @JvmField val host: String?,
    @JvmField val port: Int,
    @JvmField val scheme: String,
    @JvmField val authType: String,
    @JvmField val user: String?,
    @JvmField val password: String?,
    @JvmField val path: String? = null,
    @JvmField val timeout: Int = 60000,
    @JvmField val flags: Int = 0
) {
    fun withPassword(password: String?): Qualifier = copy(password = password)

    override fun toString(): String = "$type://$user@$host:$port"
}
