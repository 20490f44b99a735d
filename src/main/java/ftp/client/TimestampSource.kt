/*
 * Supplies a single Long timestamp through a read-only property.
 */
package ftp.client

interface TimestampSource {
    val timestamp: Long
}
