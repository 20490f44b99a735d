/*
 * Two modes that tell read-write access apart from read-only access.
 */
package ftp.client

enum class AccessMode {
    READ_WRITE, READ_ONLY;
}
