package ftp.client

/** Request that FtpConnection.send hands to the server. */
interface SendRequest
