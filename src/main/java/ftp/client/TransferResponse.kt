package ftp.client

/** Answer of the server to an FtpConnection request. */
interface TransferResponse
