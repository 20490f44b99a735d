/*
 * Holds a pair of Long bounds and rejects any pair where start is not strictly below end.
 */
package ftp.client

class ByteRange(val start: Long, val end: Long) {

    init {
        // Both equal bounds, such as 5 and 5, and reversed bounds throw IllegalArgumentException.
        require(start < end) { "start >= end" }
    }

    override fun toString(): String {
        // Bounds 0 and 100 print as 0:100.
        return "${start}:${end}"
    }
}
