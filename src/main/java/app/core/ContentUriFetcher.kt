package app.core

import android.content.Context
import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes the app's log (from [logcatSource]) to the document the user picked; a failure throws. */
class ContentUriFetcher(private val context: Context, private val logcatSource: LogcatSource) : UriFetcher {
    override suspend fun fetch(uri: Uri?) = withContext(Dispatchers.IO) {
        val output = uri?.let { context.contentResolver.openOutputStream(it, "wt") } ?: throw IOException("No document for $uri")
        output.use { out -> logcatSource.openInputStream().use { it.copyTo(out) } }
        Unit
    }
}
