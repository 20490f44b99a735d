/*
 * Contract for a listing that can be refreshed, cleared, read as a list and searched for a
 * FileEntry by name.
 */
package ftp.client

import java.util.AbstractList

interface DirectoryListing {
    fun refresh()
    fun clear()
    fun listEntries(): AbstractList<*>?
    fun findEntry(name: String?): FileEntry?
}
