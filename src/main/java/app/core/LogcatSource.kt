/*
 * Hides where log text comes from behind a single method that returns a readable stream.
 */
package app.core

import java.io.IOException
import java.io.InputStream

interface LogcatSource {
    @Throws(IOException::class)
    fun openInputStream(): InputStream
}
