/*
 * Contract for one FTP session that covers opening and closing, login and logout, raw commands
 * with a flag, directory listings and transfers driven by a SendRequest. It also exposes the
 * greeting, the last TransferResponse, a status code, and connected, authenticated and secure
 * flags.
 */
package ftp.client

import java.io.OutputStream
import java.util.ArrayList

interface FtpConnection {
    fun close()
    val greeting: String?
    val result: TransferResponse?
    val statusCode: Int
    val isAuthenticated: Boolean
    val isConnected: Boolean
    val isSecure: Boolean
    fun login(user: String?): Boolean
    fun logout()
    fun sendCommand(command: String?, flag: Boolean): String?
    fun setBufferSize(size: Int)
    fun setTimeout()
    fun getOutputStream(): OutputStream?
    fun open()
    fun listFiles(path: String?): ArrayList<FileEntry?>?
    fun listFilesFiltered(path: String?, set: Set<String?>?, extra: String?): ArrayList<FileEntry?>?
    fun send(params: SendRequest?): TransferResponse?
}
