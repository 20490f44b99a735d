package ftp.client

/** What the IMAP store needs to know of the account it logs in for. */
interface ClientInfo {
    fun secure(): Boolean

    fun user(): String?

    fun isAnonymous(): Boolean
}
