/*
 * Contract whose load maps a MailboxLoad.LoadMode to a LoadResult; reset takes nothing.
 */
package app.dorlelor.cache

import app.di.LoadResult

interface MailboxLoader {
    fun load(mode: MailboxLoad.LoadMode): LoadResult

    fun reset()
}
