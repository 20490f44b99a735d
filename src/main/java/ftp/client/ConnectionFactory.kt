package ftp.client

interface ConnectionFactory {
    fun createConnection(connectionSettings: ConnectionSettings?): FtpConnection?
}
