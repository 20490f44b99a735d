/*
 * Contract with two no-argument hooks, sync and onStop, returning nothing.
 */
package app.dorlelor.cache

interface MailboxSyncTask {
    fun sync()
    fun onStop()
}
