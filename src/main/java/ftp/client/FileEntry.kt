package ftp.client

/** One entry of a DirectoryListing, as FtpConnection lists them. */
interface FileEntry
