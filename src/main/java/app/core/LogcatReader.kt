/*
 * Supplies a one-shot dump of the device log, read from a spawned logcat process.
 */
package app.core

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

class LogcatReader : LogcatSource {
    // "-d" dumps the current log buffer and exits instead of streaming.
    @Throws(IOException::class)
    override fun openInputStream(): InputStream {
        val process = Runtime.getRuntime().exec("logcat -d")
        // Closing stdin and stderr right away leaves only stdout open for the caller.
        process.outputStream.close()
        process.errorStream.close()
        // The wrapper ties process cleanup to close, so the process ends when the stream is
        // closed.
        return object : FilterInputStream(process.inputStream) {
            override fun close() {
                try {
                    super.close()
                } finally {
                    // Inside finally, destroy runs even if closing the stream throws.
                    process.destroy()
                }
            }
        }
    }
}
