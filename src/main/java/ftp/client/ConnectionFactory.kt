/*
 * Turns a possibly null ServerConfig into an FtpConnection, which may itself be null.
 */
package ftp.client

interface ConnectionFactory {
    fun createConnection(connectionSettings: ServerConfig?): FtpConnection?
}
