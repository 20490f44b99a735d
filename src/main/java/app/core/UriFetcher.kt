/*
 * Declares a suspending fetch for a possibly null Uri, so it must be called from a coroutine.
 */
package app.core

import android.net.Uri

interface UriFetcher {
    suspend fun fetch(uri: Uri?)
}
