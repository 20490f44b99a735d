/*
 * Connection settings covering host, port, credentials, path, proxy host, buffer size, retry count
 * and a secure flag, with a reset operation.
 */
package ftp.client

interface ServerConfig {
    fun reset()
    var host: String
    /**
     * Path is read-only as a property and can be changed only through this setter.
     */
    fun setPath(value: String?)

    val name: String?
    val password: String?
    val path: String?
    val proxyHost: String?
    val port: Int
    val username: String?
    val bufferSize: Int
    val retryCount: Int
    val isSecure: Boolean
}
